/*
 * Exercises the facts screen in two tests. The first covers forward and backward navigation with
 * wrap-around, and that the random button shows some fact. The second covers the star checkbox,
 * which adds or removes the shown fact's index in Intro.dbAdapter. The star's drawable must follow
 * the stored state when navigating back to a fact and when reopening the screen.
 */
package com.alrefen.comebacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void nextAndPreviousVisitEveryFactAndWrapRandomShowsAFact() throws Exception {
        Activity main = Launch.open(Launch.start(), R.id.facts_button);
        TextView fact = main.findViewById(R.id.fact);
        List<String> facts = Arrays.asList(Intro.factsArray);
        // The starting fact is not fixed, so each expected text is taken relative to whatever
        // index is shown first.
        int first = facts.indexOf(fact.getText().toString());
        assertTrue(first >= 0);

        for (int step = 1; step <= facts.size(); step++) {
            main.findViewById(R.id.next_fact_button).performClick();
            // After facts.size() clicks the screen is back at the first fact. With 10 facts and
            // first = 9, step 1 expects index (9 + 1) % 10 = 0.
            assertEquals(facts.get((first + step) % facts.size()), fact.getText().toString());
        }
        for (int step = 1; step <= facts.size(); step++) {
            main.findViewById(R.id.prev_fact_button).performClick();
            // floorMod keeps the index in range when going back past 0. With first = 0 and step =
            // 1, floorMod(-1, 10) = 9, where % would give -1.
            assertEquals(facts.get(Math.floorMod(first - step, facts.size())), fact.getText().toString());
        }
        main.findViewById(R.id.random_fact_button).performClick();
        // The random result cannot be predicted, so the test only checks that the text is one of
        // the facts.
        assertTrue(facts.contains(fact.getText().toString()));
    }

    @Test
    public void starStoresAndRemovesTheShownFactAndShowsItsStoredState() throws Exception {
        Activity intro = Launch.start();
        Main main = (Main) Launch.open(intro, R.id.facts_button);
        CheckBox star = main.findViewById(R.id.fav_fact_button);
        int shown = main.currentFactIndex;

        star.performClick();
        assertTrue(Intro.dbAdapter.isFavorite(shown));
        assertEquals(android.R.drawable.btn_star_big_on, starDrawable(main));
        star.performClick();
        assertFalse(Intro.dbAdapter.isFavorite(shown));
        assertEquals(android.R.drawable.btn_star_big_off, starDrawable(main));

        // This third click stores the fact again, so its star must show on when the screen comes
        // back to it.
        star.performClick();
        main.findViewById(R.id.next_fact_button).performClick();
        assertEquals(android.R.drawable.btn_star_big_off, starDrawable(main));
        // This loop makes length - 1 more clicks. With the one next click above, that is a full
        // cycle, for example 10 clicks for 10 facts, ending on the starred fact.
        for (int step = 1; step < Intro.factsArray.length; step++)
            main.findViewById(R.id.next_fact_button).performClick();
        assertEquals(android.R.drawable.btn_star_big_on, starDrawable(main));

        Main again = (Main) Launch.open(intro, R.id.facts_button);
        // A new Main may open on another fact. Its star must be on only if it shows the stored
        // index.
        assertEquals(again.currentFactIndex == shown ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off, starDrawable(again));
    }

    private static int starDrawable(Activity main) {
        CheckBox star = main.findViewById(R.id.fav_fact_button);
        // The drawable is identified by the resource id Robolectric recorded when creating it,
        // which tells the on and off star apart.
        return shadowOf(star.getButtonDrawable()).getCreatedFromResId();
    }
}
