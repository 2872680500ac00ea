/*
 * Checks that the About screen, opened through the home screen's About button, shows the app name,
 * version and disclaimer texts and nothing else.
 */
package com.alrefen.comebacks;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutShowsNameVersionAndDisclaimer() throws Exception {
        Activity about = Launch.open(Launch.start(), R.id.about_button);
        List<String> shown = new ArrayList<String>();
        // Launch.shownViews walks only visible leaf views in layout order, so comparing whole
        // lists fails on any extra, missing or reordered text. The cast assumes every shown leaf
        // is a TextView.
        for (View view : Launch.shownViews(about.findViewById(android.R.id.content)))
            shown.add(((TextView) view).getText().toString());
        assertEquals(Arrays.asList(about.getString(R.string.app_name), about.getString(R.string.version),
                about.getString(R.string.disclaimer)), shown);
    }
}
