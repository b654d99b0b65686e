/*
 * Robolectric tests of the more-apps screen absolutely, reached through the exit screen: each of
 * the eight tiles must start a distinct listing under the prefix at pref "binder", and sharing
 * must send that prefix plus the package name.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AbsolutelyTest extends AppHarness {

    private static final int[] TILES = {R.id.tumor, R.id.papers, R.id.nissim, R.id.sont,
            R.id.felix, R.id.employers, R.id.mackenzie, R.id.vikas};

    @Test
    public void eachTileOpensItsOwnAppsListing() {
        absolutely more = moreApps(exitScreen(start()).get()).get();
        Set<Uri> listings = new HashSet<>();
        for (int tile : TILES) {
            more.findViewById(tile).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the one its
            // own click started.
            Uri listing = shadowOf(more).getNextStartedActivity().getData();
            assertTrue(listing.toString().startsWith(pref("binder")));
            listings.add(listing);
        }
        // The set drops duplicates, so a size equal to TILES shows no two tiles open the same
        // listing.
        assertEquals(TILES.length, listings.size());
    }

    @Test
    public void shareSendsTheAppsLinkAndPixelCloses() {
        absolutely more = moreApps(exitScreen(start()).get()).get();
        assertTrue(shadowOf(more).clickMenuItem(R.id.action_share));
        Intent sent = shadowOf(more).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(pref("binder") + app.getPackageName(), sent.getStringExtra(Intent.EXTRA_TEXT));
        // After sharing, a click on the pixel view must finish the screen.
        more.findViewById(R.id.pixel).performClick();
        assertTrue(more.isFinishing());
    }
}
