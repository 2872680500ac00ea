/*
 * Drives the Favorites screen from the home screen, first with no favourites and then with two
 * added through the shared Intro.dbAdapter. It checks the list contents and their order, the
 * dialog that an item click opens, and that the return button finishes the screen.
 */
package com.alrefen.comebacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Test
    public void favoritesListsEachFavouriteAndOpensItsDialog() throws Exception {
        Activity intro = Launch.start();
        ListView empty = Launch.open(intro, R.id.favorites_button).findViewById(R.id.favsListView);
        assertEquals(0, empty.getCount());

        // Favourites are added after the first Favorites screen was built, so a new screen is
        // opened below to see them.
        Intro.dbAdapter.setNewFavorite(2);
        Intro.dbAdapter.setNewFavorite(5);
        Activity favorites = Launch.open(intro, R.id.favorites_button);
        ListView list = favorites.findViewById(R.id.favsListView);
        assertEquals(2, list.getCount());
        // The list holds fact texts, not ids, so each position is compared with factsArray at the
        // stored index. Here index 2 comes first and index 5 second.
        assertEquals(Intro.factsArray[2], list.getItemAtPosition(0));
        assertEquals(Intro.factsArray[5], list.getItemAtPosition(1));

        // Clicking position 1 selects the second favourite, fact 5.
        // ShadowAlertDialog.getLatestAlertDialog then returns the dialog that this click built.
        shadowOf(list).performItemClick(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog shown = shadowOf(dialog);
        assertEquals("Favorite", shown.getTitle());
        assertEquals(Intro.factsArray[5], shown.getMessage());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());

        favorites.findViewById(R.id.return_button).performClick();
        assertTrue(favorites.isFinishing());
    }
}
