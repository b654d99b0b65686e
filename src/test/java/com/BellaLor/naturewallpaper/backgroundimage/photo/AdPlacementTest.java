/*
 * Unit tests of AdPlacement's comma-separated parsing: one valid line with stray spaces, and lines
 * that must fall back to zeros and empty strings.
 */
package com.BellaLor.naturewallpaper.backgroundimage.photo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AdPlacementTest {

    @Test
    public void aGoodLineGivesItsEightFieldsWithoutSpaces() {
        AdPlacement line = new AdPlacement(" 3, 2 ,1, 50, 0, 3000, Ad Mob, game #placement ");
        // The interval field 0 comes back as 1, since parsed entries raise any interval below 1.
        assertEquals("3 2 1 50 1 3000", line.maxShows + " " + line.maxClicks + " " + line.minAdCount + " "
                + line.maxOfDay + " " + line.interval + " " + line.reward);
        assertEquals("admob", line.provider);
        assertEquals("game#placement", line.adUnitId);
    }

    @Test
    public void shortLinesAndNonNumericOrEmptyFieldsAmongTheFirstSixGiveNothing() {
        // "...admob," ends in an empty field that split drops, leaving seven fields; " " is empty
        // after space removal and fails parseLong.
        for (String text : new String[] {"", "3,2,1,50,1,0,admob", "3,2,1,50,1,0,admob,",
                "x,2,1,50,1,0,admob,unit", "3,2,1, ,1,0,admob,unit", "3,2,1,5x,1,0,admob,unit",
                "3,2,1,50,one,0,admob,unit", "3,2,1,50,1, ,admob,unit", "3,2,1,50,1,3s,admob,unit"}) {
            AdPlacement line = new AdPlacement(text);
            assertEquals(text, "0 0 0 0 0 0", line.maxShows + " " + line.maxClicks + " " + line.minAdCount + " "
                    + line.maxOfDay + " " + line.interval + " " + line.reward);
            assertEquals(text, "", line.provider + line.adUnitId);
        }
    }
}
