package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app as the launcher does, under Robolectric as its host, and prints what the first
 * screen shows. Run with: mvn -q test -Dtest=Launch -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Launch extends AppHarness {

    @Test
    public void app() {
        civil activity = start();
        System.out.println("Started " + activity.getComponentName().getClassName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof AdapterView) {
            System.out.println(indent + view.getClass().getSimpleName() + " holding "
                    + ((AdapterView<?>) view).getCount() + " wallpapers");
        } else if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
