package com.BellaLor.naturewallpaper.backgroundimage.photo;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VesselTest {

    @Test
    public void aGoodLineGivesItsEightFieldsWithoutSpaces() {
        vessel line = new vessel(" 3, 2 ,1, 50, 0, 3000, Ad Mob, game #placement ");
        assertEquals("3 2 1 50 1 3000", line.phenomenon + " " + line.nasal + " " + line.digit + " "
                + line.localities + " " + line.willis + " " + line.annex);
        assertEquals("admob", line.aadidev);
        assertEquals("game#placement", line.abhimoda);
    }

    @Test
    public void shortLinesAndNonNumericOrEmptyFieldsAmongTheFirstSixGiveNothing() {
        for (String text : new String[] {"", "3,2,1,50,1,0,admob", "3,2,1,50,1,0,admob,",
                "x,2,1,50,1,0,admob,unit", "3,2,1, ,1,0,admob,unit", "3,2,1,5x,1,0,admob,unit",
                "3,2,1,50,one,0,admob,unit", "3,2,1,50,1, ,admob,unit", "3,2,1,50,1,3s,admob,unit"}) {
            vessel line = new vessel(text);
            assertEquals(text, "0 0 0 0 0 0", line.phenomenon + " " + line.nasal + " " + line.digit + " "
                    + line.localities + " " + line.willis + " " + line.annex);
            assertEquals(text, "", line.aadidev + line.abhimoda);
        }
    }
}
