package com.BellaLor.naturewallpaper.backgroundimage.photo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TanayTest extends AppHarness {

    @Test
    public void frequencyRuleWaitsThenRepeatsByIntervalWhileUnderTheCap() {
        civil activity = start();
        assertEquals("3 6 9 ", calls(activity, "open"));
        prefs().edit().putLong("hewlettcapped", 1).apply();
        assertEquals("", calls(activity, "capped"));
    }

    private static String calls(civil activity, String placement) {
        String shown = "";
        for (int call = 1; call <= 9; call++) {
            shown += tanay.notebooks(activity, placement, 2L, 3L, 1L) ? call + " " : "";
        }
        return shown;
    }

    @Test
    public void loadAndShowCountsTheShowForThePlacementAndTheDayTotal() {
        civil activity = start();
        tanay.above(pref("musik"));
        tanay.bicycles("admob-unit", activity, 0L, "spot");
        assertTrue(lastAd("InterstitialAd").contains("admob-unit"));
        assertEquals(1, tanay.residents(activity, "spot"));
        assertEquals(1, tanay.residents(activity, pref("doughty")));
        assertEquals(0, tanay.getting(activity, "spot"));
    }

    @Test
    public void silentLoadsShowOnceReadyAndDestroyDropsThem() {
        civil activity = start();
        tanay.above(pref("caused"));
        tanay.suren("fb-unit", activity, "spot");
        assertTrue(tanay.stoves(activity));
        tanay.inadequate(activity, 0, "spot");
        assertTrue(lastAd("InterstitialAd").contains("fb-unit"));
        tanay.thrillers(activity);
        assertFalse(tanay.stoves(activity));
        tanay.above(pref("methods"));
        tanay.suren("game#placement", activity, "spot");
        assertTrue(tanay.stoves(activity));
        tanay.inadequate(activity, 0, "spot");
        assertTrue(lastAd("UnityAds").contains("placement"));
        assertEquals(2, tanay.residents(activity, "spot"));
    }
}
