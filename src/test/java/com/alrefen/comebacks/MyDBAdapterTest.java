/*
 * Checks the upgrade of an existing version-1 database file. A raw SQLite file is built at the
 * app's database path before the app starts, and the test then observes favourites through the
 * app. mainTableExists reopens the file read-only to confirm that mainTable was dropped.
 */
package com.alrefen.comebacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyDBAdapterTest {

    /** A version-1 database as an earlier release left it. */
    private static SQLiteDatabase version1Database() {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("myDatabase.db");
        // The databases directory may not exist before the app first opens a database, and
        // openOrCreateDatabase does not create parent directories.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Setting version 1 here is what lets the app's helper treat the file as older and run its
        // upgrade when Launch.start opens it.
        db.setVersion(1);
        return db;
    }

    @Test
    public void upgradeMovesFlaggedVersion1RowIdsToFavsTableAndDropsMainTable() throws Exception {
        SQLiteDatabase old = version1Database();
        old.execSQL("create table mainTable (_id integer primary key autoincrement, "
                + "fact integer not null , favorite integer DEFAULT 0);");
        // Row 3 is flagged with 1 and row 7 with 'y'. Rows 4 ('n') and 5 (0) are not flagged, and
        // row 6 below takes the column default 0. SQLite's type affinity accepts the text values
        // in these integer columns.
        old.execSQL("insert into mainTable (_id, fact, favorite) values (3, 'a', 1), (7, 'b', 'y'), "
                + "(4, 'c', 'n'), (5, 'd', 0)");
        old.execSQL("insert into mainTable (_id, fact) values (6, 'e')");
        old.close();

        ListView list = Launch.open(Launch.start(), R.id.favorites_button).findViewById(R.id.favsListView);
        // Only rows 3 and 7 survive the upgrade. They are listed in ascending id order, each shown
        // as the fact at that index.
        assertEquals(2, list.getCount());
        assertEquals(Intro.factsArray[3], list.getItemAtPosition(0));
        assertEquals(Intro.factsArray[7], list.getItemAtPosition(1));
        assertFalse(mainTableExists());
    }

    @Test
    public void upgradeOfVersion1DatabaseWithoutMainTableLeavesEmptyFavsTable() throws Exception {
        // The version-1 file has no tables at all, so the upgrade must cope with a missing
        // mainTable.
        version1Database().close();
        Launch.start();
        Cursor favs = Intro.dbAdapter.getAllFavs();
        assertEquals(0, favs.getCount());
        favs.close();
        assertFalse(mainTableExists());
    }

    private static boolean mainTableExists() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("myDatabase.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        Cursor tables = db.rawQuery("select name from sqlite_master where name = ?",
                new String[] { "mainTable" });
        // moveToFirst is true only when sqlite_master has a row with that name.
        boolean exists = tables.moveToFirst();
        tables.close();
        db.close();
        return exists;
    }
}
