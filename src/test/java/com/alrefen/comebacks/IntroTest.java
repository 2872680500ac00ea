/*
 * Checks the launcher screen in two ways. It checks that it loads the facts resource into the
 * static Intro.factsArray and that each button starts the expected activity or a market search
 * intent. It also checks that populateDatabase saves a timestamp in Intro.PREFS_NAME preferences
 * that makes DBNeedsUpdate report false.
 */
package com.alrefen.comebacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    @Test
    public void homeScreenLoadsFactsAndEachButtonOpensItsScreen() throws Exception {
        Activity intro = Launch.start();
        assertTrue(intro instanceof Intro);
        assertArrayEquals(intro.getResources().getStringArray(R.array.facts_array), Intro.factsArray);
        assertEquals(10, Intro.factsArray.length);

        // Each Launch.open consumes the intent its click queued, so the three opens and the logo
        // click below each see only their own started intent.
        assertTrue(Launch.open(intro, R.id.facts_button) instanceof Main);
        assertTrue(Launch.open(intro, R.id.favorites_button) instanceof Favorites);
        assertTrue(Launch.open(intro, R.id.about_button) instanceof About);

        intro.findViewById(R.id.logo_button).performClick();
        Intent market = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://search?q=pub:\"Example Apps\"", market.getDataString());
    }

    @Test
    public void populateDatabaseStoresTheFileTimestampSoNoUpdateIsNeeded() throws Exception {
        Intro intro = (Intro) Launch.start();
        // A fresh start still reports that an update is needed, so the change to false below comes
        // from populateDatabase.
        assertTrue(intro.DBNeedsUpdate());

        intro.populateDatabase();
        SharedPreferences prefs = intro.getSharedPreferences(Intro.PREFS_NAME, Context.MODE_PRIVATE);
        // The default passed to each getInt differs from the expected value, so a missing key
        // fails the check. Minute uses default 1 because its expected value is 0.
        assertEquals(2026, prefs.getInt("year", 0));
        assertEquals(12, prefs.getInt("month", 0));
        assertEquals(16, prefs.getInt("day", 0));
        assertEquals(12, prefs.getInt("hour", 0));
        assertEquals(0, prefs.getInt("minute", 1));
        assertFalse(intro.DBNeedsUpdate());
    }
}
