/*
 * Robolectric test of the reward screen kenya, started for a result by kanad when the exit line
 * carries a reward of 3000: it shows white text on a near-black background, finishes with
 * RESULT_OK after a delay, and only then does the exit screen show the interstitial.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KenyaTest extends AppHarness {

    @Test
    public void rewardScreenShowsItsTextReturnsOkAfterTheDelayAndThenTheAdShows() {
        feminine exit = exitScreen(startWith(c -> c.compares32 = "9,9,0,101,1,3000,admob,reward-unit")).get();
        exit.findViewById(R.id.kanad).performClick();
        ShadowActivity.IntentForResult request = shadowOf(exit).getNextStartedActivityForResult();
        kenya reward = Robolectric.buildActivity(kenya.class, request.intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) reward.findViewById(android.R.id.content)).getChildAt(0);
        TextView text = (TextView) layout.getChildAt(0);
        assertEquals(pref("hemp"), text.getText().toString());
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        int background = ((ColorDrawable) reward.getWindow().getDecorView().getBackground()).getColor();
        assertTrue(Color.luminance(background) < 0.1f);
        // Idling 2900 ms then 100 more pins the finish at 3000 ms, the same number as the line's
        // reward field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(reward.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(reward.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reward).getResultCode());
        // No ad shows until the exit screen receives the OK result.
        assertEquals(0, adsShown("InterstitialAd"));
        shadowOf(exit).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(reward).getResultIntent());
        assertTrue(lastAd("InterstitialAd").contains("reward-unit"));
    }
}
