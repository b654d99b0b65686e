/*
 * Robolectric tests of the exit screen feminine: which texts and layouts it shows as wallpaper
 * sets accumulate, how the rate button moves from the store app or web listing to the more-apps
 * screen or a publisher link, how kanad shows an ad or closes, and when resuming closes it.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeminineTest extends AppHarness {

    @Test
    public void exitScreenShowsItsTextsAndTheRateLayoutByItsCounters() {
        civil activity = start();
        long tension = gson.fromJson(pref("allergies"), AdSettings.class).tension;
        // Each pass sets the wallpaper once more. With tension 2, passes 1–2 show the rate layout
        // and kanad, passes 3–7 the rate layout without kanad, and pass 8 kanad without the rate
        // layout, under the "multicast" text.
        for (long sets = 1; sets <= tension + 6; sets++) {
            feminine exit = exitScreen(activity).get();
            boolean rate = sets <= tension + 5;
            boolean single = rate && sets > tension;
            assertEquals(pref(rate ? "violate" : "multicast"), text(exit, R.id.proposals));
            assertEquals(rate ? View.VISIBLE : View.GONE, exit.findViewById(R.id.honeymoon).getVisibility());
            assertEquals(single ? View.GONE : View.VISIBLE, exit.findViewById(R.id.kanad).getVisibility());
            assertEquals(pref("ante"), text(exit, R.id.likelihood));
            assertEquals(pref("uzbekistan"), text(exit, R.id.airmail));
            assertEquals(pref("chellapan"), text(exit, R.id.clipboard));
        }
    }

    private static String text(feminine exit, int id) {
        return ((TextView) exit.findViewById(id)).getText().toString();
    }

    @Test
    public void rateOpensTheStoreAppWhenInstalledThenTheMoreAppsScreen() {
        civil activity = start();
        Uri listing = Uri.parse(pref("worksheet") + app.getPackageName());
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = pref("mutually");
        // Registering a resolver entry for the VIEW intent on the listing makes the store package
        // at pref "mutually" appear installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, listing), store);
        feminine exit = exitScreen(activity).get();
        exit.findViewById(R.id.clipboard).performClick();
        Intent opened = shadowOf(exit).getNextStartedActivity();
        assertEquals(listing, opened.getData());
        assertEquals(pref("mutually"), opened.getComponent().getPackageName());
        // The first click opens the listing in that package and raises the counter at "newspapers"
        // to 1; the second opens absolutely.
        assertEquals(1, prefs().getLong("newspapers", 0));
        exit.findViewById(R.id.clipboard).performClick();
        assertEquals(absolutely.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToTheWebListingThenOpensThePublisherLink() {
        // No store entry is registered and astro takes pref "headlights", so the first click opens
        // the web listing at "binder" and the second the link from "albany" and "sans".
        civil activity = startWith(c -> c.astro = pref("headlights"));
        feminine exit = exitScreen(activity).get();
        exit.findViewById(R.id.clipboard).performClick();
        assertEquals(Uri.parse(pref("binder") + app.getPackageName()), shadowOf(exit).getNextStartedActivity().getData());
        exit.findViewById(R.id.clipboard).performClick();
        assertEquals(Uri.parse(pref("albany") + pref("sans")), shadowOf(exit).getNextStartedActivity().getData());
        assertEquals(pref("umanantumakant"), pref("buddies"));
    }

    @Test
    public void kanadShowsTheLoadedAdOrClosesAndAssocCloses() {
        // Under the default config kanad just finishes the screen; with a facebook exit-unit
        // placement it shows that interstitial and stays until assoc is clicked.
        feminine plain = exitScreen(start()).get();
        plain.findViewById(R.id.kanad).performClick();
        assertTrue(plain.isFinishing());
        feminine exit = exitScreen(startWith(c -> c.compares32 = "9,9,0,101,1,0,facebook,exit-unit")).get();
        exit.findViewById(R.id.kanad).performClick();
        assertFalse(exit.isFinishing());
        assertTrue(lastAd("InterstitialAd").contains("exit-unit"));
        exit.findViewById(R.id.assoc).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void comingBackStaysForItsOwnAndTheRewardMarkersAndClosesForOthers() {
        ActivityController<feminine> exit = exitScreen(start());
        // A bare pause and resume keeps the screen, as does resuming after kenya is created; once
        // moreApps has started absolutely, resuming finishes it.
        exit.pause().resume();
        assertFalse(exit.get().isFinishing());
        Robolectric.buildActivity(kenya.class).setup();
        exit.pause().resume();
        assertFalse(exit.get().isFinishing());
        moreApps(exit.get());
        exit.pause().resume();
        assertTrue(exit.get().isFinishing());
    }
}
