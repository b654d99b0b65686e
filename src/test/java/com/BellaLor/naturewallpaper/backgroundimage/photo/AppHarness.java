package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its users do and reads what it leaves behind. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    final Application app = RuntimeEnvironment.getApplication();
    final Gson gson = new Gson();

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference("").setValue(null);
        ShadowLog.clear();
    }

    /** Starts the activity that the manifest names as the launcher, the way the launcher does. */
    civil start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        String launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(civil.class.getName(), launcher);
        civil activity = Robolectric.buildActivity(civil.class, intent.setClassName(app, launcher)).setup().get();
        idle();
        return activity;
    }

    /** Publishes a changed remote config under a new count, then starts again, which fetches it. */
    civil startWith(Consumer<AdSettings> change) {
        start();
        AdRecord config = new AdRecord();
        config.century = gson.fromJson(pref("allergies"), AdSettings.class);
        change.accept(config.century);
        config.coward = prefs().getLong("lexington", 0) + 1;
        remote().setValue(config);
        return start();
    }

    /** The activity that the given one started last, created as the system would. */
    <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Sets the selected wallpaper and opens the exit screen that this leads to. */
    ActivityController<feminine> exitScreen(civil activity) {
        activity.findViewById(R.id.reiki).performClick();
        return next(activity, feminine.class);
    }

    /** Opens the more-apps screen the way the exit screen does: the second rate click. */
    ActivityController<absolutely> moreApps(feminine exit) {
        exit.findViewById(R.id.clipboard).performClick();
        shadowOf(exit).getNextStartedActivity();
        exit.findViewById(R.id.clipboard).performClick();
        return next(exit, absolutely.class);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    SharedPreferences prefs() {
        return app.getSharedPreferences("cabaret", 0);
    }

    String pref(String key) {
        return prefs().getString(key, "");
    }

    DatabaseReference remote() {
        return FirebaseDatabase.getInstance().getReference(pref("untitled") + pref("handful"));
    }

    /** How many interstitials the ad stand-ins logged as shown. */
    int adsShown(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    String lastAd(String tag) {
        return ShadowLog.getLogsForTag(tag).get(adsShown(tag) - 1).msg;
    }
}
