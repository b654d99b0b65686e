/*
 * Robolectric tests of AdManager's static calls against a started civil activity: the frequency
 * check, show and click counting on load, and silent loading with a later show across providers,
 * where the ad SDK classes log each shown ad under a tag that lastAd reads back.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AdManagerTest extends AppHarness {

    @Test
    public void frequencyRuleWaitsThenRepeatsByIntervalWhileUnderTheCap() {
        civil activity = start();
        // With arguments 2, 3 and 1 over nine calls, the string records which call numbers
        // returned true, and only calls 3, 6 and 9 may.
        assertEquals("3 6 9 ", calls(activity, "open"));
        // Storing 1 under hewlettcapped before any call makes all nine calls for placement capped
        // return false.
        prefs().edit().putLong("hewlettcapped", 1).apply();
        assertEquals("", calls(activity, "capped"));
    }

    private static String calls(civil activity, String placement) {
        String shown = "";
        for (int call = 1; call <= 9; call++) {
            shown += AdManager.checkFrequency(activity, placement, 2L, 3L, 1L) ? call + " " : "";
        }
        return shown;
    }

    @Test
    public void loadAndShowCountsTheShowForThePlacementAndTheDayTotal() {
        civil activity = start();
        AdManager.setProvider(pref("musik"));
        AdManager.load("admob-unit", activity, 0L, "spot");
        assertTrue(lastAd("InterstitialAd").contains("admob-unit"));
        assertEquals(1, AdManager.getShowCount(activity, "spot"));
        // The same show is also counted under the placement name read from pref "doughty".
        assertEquals(1, AdManager.getShowCount(activity, pref("doughty")));
        assertEquals(0, AdManager.getClickCount(activity, "spot"));
    }

    @Test
    public void silentLoadsShowOnceReadyAndDestroyDropsThem() {
        civil activity = start();
        AdManager.setProvider(pref("caused"));
        AdManager.loadSilently("fb-unit", activity, "spot");
        assertTrue(AdManager.isAdReady(activity));
        AdManager.showAd(activity, 0, "spot");
        assertTrue(lastAd("InterstitialAd").contains("fb-unit"));
        AdManager.destroyAd(activity);
        assertFalse(AdManager.isAdReady(activity));
        AdManager.setProvider(pref("methods"));
        AdManager.loadSilently("game#placement", activity, "spot");
        assertTrue(AdManager.isAdReady(activity));
        AdManager.showAd(activity, 0, "spot");
        assertTrue(lastAd("UnityAds").contains("placement"));
        // The count is 2 even after destroyAd, so destroying the loaded ad leaves the placement's
        // counts in place.
        assertEquals(2, AdManager.getShowCount(activity, "spot"));
    }
}
