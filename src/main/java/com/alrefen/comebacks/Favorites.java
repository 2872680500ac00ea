/*
 * Lists the user's favorite facts and shows one in a dialog when it is tapped. refreshList reads
 * every favsTable row through the shared Intro.dbAdapter, turns each stored factindex into its
 * text from Intro.factsArray, and binds those strings to the list. The activity therefore depends
 * on Intro having set both statics first. The return button just finishes the activity.
 */
package com.alrefen.comebacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;

public class Favorites extends Activity {
    ListView favsListView;
    int clickedFactIndex;
    /**
     * Rebuilt from scratch by each refreshList call, so it never holds rows from an earlier read.
     */
    ArrayList<String> favsArrayList;
    ArrayAdapter<String> adapter;
    Cursor favsCursor;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorites);
        favsListView = findViewById(R.id.favsListView);
        favsArrayList = new ArrayList<String>();
        refreshList();

        Button return_button = findViewById(R.id.return_button);
        return_button.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
            finish();
           }
         });


        favsListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
        	public void onItemClick(AdapterView<?> parent, View view,int position, long id)
        	{
        		// When clicked, show a dialog with the favorite's text
        		AlertDialog.Builder adb = new AlertDialog.Builder(Favorites.this);
        		adb.setTitle("Favorite");
        		System.err.println("********Setting dialog: " + favsListView.getItemAtPosition(position).toString());
        		// The item at a position is the string the adapter holds, so the dialog repeats
        		// the tapped list text.
        		adb.setMessage(favsListView.getItemAtPosition(position).toString());
        		adb.setNegativeButton("Close", null);
        		adb.show();
        	}
        });
    }

    /**
     * Column 1 of this cursor is factindex, because getAllFavs asks for _id and then factindex;
     * with no favorites the list is empty.
     */
    public void refreshList() 
    {
        favsListView.invalidate();
        favsArrayList = new ArrayList<String>();
        favsCursor = Intro.dbAdapter.getAllFavs();
        if (favsCursor != null && favsCursor.moveToFirst()) {
            do {
          
                favsArrayList.add(Intro.factsArray[favsCursor.getInt(MyDBAdapter.FACT_INDEX_COLUMN)]);
                
            } while(favsCursor.moveToNext());
        }
        if (favsCursor != null)
            favsCursor.close();
        adapter = new ArrayAdapter<String>(this, R.layout.fav_view_item, R.id.text1, favsArrayList);
       	favsListView.setAdapter(adapter);
    }

    }
