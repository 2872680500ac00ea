/*
 * Sets up the start screen and the data the other screens share. onCreate loads the facts string
 * array and opens a database adapter, stores both in static fields that the fact-browsing and
 * favorites activities read, and wires buttons that start those activities, an about screen and a
 * market search. The other methods read the bundled db.txt asset, which holds five leading
 * integers as a timestamp and then one fact per line. One method seeds the database and
 * preferences, one adds only facts not yet stored, and one compares the file's timestamp with the
 * stored one.
 */
package com.alrefen.comebacks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Scanner;

public class Intro extends Activity {

    /**
     * Editor and reader come from the same "prefs" file, so values committed through prefs_edit
     * are what DBNeedsUpdate reads back.
     */
    SharedPreferences.Editor prefs_edit;
    SharedPreferences prefs_read;
	public static final String PREFS_NAME = "prefs";
    Resources res;
    /**
     * Static so Main and Favorites can index facts by position without their own resource lookup;
     * a favorite's factindex is a position in this array.
     */
    public static String[] factsArray;
    public static MyDBAdapter dbAdapter;
    
    /** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        prefs_read = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        prefs_edit = prefs_read.edit();
        
        res = getResources();
        factsArray = res.getStringArray(R.array.facts_array);
        
        // Opened here once and shared through the static field; insertEntry does not open the
        // database itself, so it relies on this call.
        dbAdapter = new MyDBAdapter(this);
        dbAdapter.open();
        
        //Facts button
        Button facts_button = findViewById(R.id.facts_button);
        facts_button.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               Intent i = new Intent(Intro.this , Main.class);
               startActivity(i);
           }
          });
        
        //Favorites button
        Button favorites_button = findViewById(R.id.favorites_button);
        favorites_button.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               Intent i = new Intent(Intro.this, Favorites.class);
               startActivity(i);
           }
          });
        //About button
        Button about_Button = findViewById(R.id.about_button);
        about_Button.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
              Intent i = new Intent(Intro.this, About.class);
              startActivity(i);
          }
         });
        
        ImageButton logo_button = findViewById(R.id.logo_button);

        logo_button.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v) 
			{
				Intent goToMarket = new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:\"Example Apps\""));
				startActivity(goToMarket);
				
				
			}
		});

    }

    /**
     * Stores the file's five leading integers as year, month, day, hour and minute in preferences,
     * marks firstLoad false and commits, then inserts each following line as a fact flagged "n".
     */
    public void populateDatabase()
    {
    	
            AssetManager assetManager = getAssets();
            InputStream inputStream = null;
            try {
                    inputStream = assetManager.open("db.txt");
            } catch (IOException e) {
                    Log.e("tag", e.getMessage());
            }
            String s = readTextFile(inputStream);
            
            Scanner scan = new Scanner(s);

            // Token order in the file must be year, month, day, hour, minute; a non-integer token
            // makes nextInt throw InputMismatchException.
            prefs_edit.putInt("year",scan.nextInt());
            prefs_edit.putInt("month",scan.nextInt());
            prefs_edit.putInt("day",scan.nextInt());
            prefs_edit.putInt("hour",scan.nextInt());
            prefs_edit.putInt("minute",scan.nextInt());
            prefs_edit.putBoolean("firstLoad", false);
            prefs_edit.commit();

            while (scan.hasNextLine())
            {
            	Fact fact = new Fact(scan.nextLine());
            	dbAdapter.insertEntry(fact);
            }
            
    }
    /**
     * Adds file facts missing from mainTable, matching by exact string; existing rows and their
     * favorite values are left untouched.
     */
    public void updateDatabase()
    {
            AssetManager assetManager = getAssets();
            InputStream inputStream = null;
            try {
                    inputStream = assetManager.open("db.txt");
            } catch (IOException e) {
                    Log.e("tag", e.getMessage());
            }
            String s = readTextFile(inputStream);
            
            Scanner scan = new Scanner(s);

            //Skip the timestamp line
            scan.nextLine();

            String tempFact;
            ArrayList<String> factsList = new ArrayList<String>();
            // Any failure while reading mainTable is printed and leaves factsList with whatever
            // was read, so the facts not yet read count as new.
            try
            {
                    Cursor factsCursor = dbAdapter.getAllEntries();
                    if (factsCursor.moveToFirst())
                    {
                            do
                            {
                                    factsList.add(factsCursor.getString(MyDBAdapter.FACT_COLUMN));
                            } while(factsCursor.moveToNext());
                    }
                    factsCursor.close();
            } catch (Exception c){System.err.println("Error fetching database");}

            // factsList is not extended as lines are inserted, so a line repeated in the file is
            // inserted once per occurrence.
            while(scan.hasNextLine())
            {
                    tempFact = scan.nextLine();
                    //Insert only the facts not yet in the database
                    if (!factsList.contains(tempFact))
                    {
                            Fact fact = new Fact(tempFact);
                            dbAdapter.insertEntry(fact);
                    }
            }
    }
    /**
     * Returns true only when the stored update time is strictly earlier than the file's timestamp.
     */
    public boolean DBNeedsUpdate()
    {

            AssetManager assetManager = getAssets();
            InputStream inputStream = null;
            try {
                    inputStream = assetManager.open("db.txt");
            } catch (IOException e) {
                    Log.e("tag", e.getMessage());
            }

            String s = readTextFile(inputStream);
            System.err.println("&&&&&&&&&&&&&&&&S = " + s);
            Scanner scan = new Scanner(s);

            int year = scan.nextInt();
            int month = scan.nextInt();
            int day = scan.nextInt();
            int hour = scan.nextInt();
            int minute = scan.nextInt();

            // We have all the values in the file. Check with values in preferences to see if we need to
            //  update.

            //**Load the file's calendar using all the values from the file.
            Calendar fileDate = Calendar.getInstance();
            // Both calendars use the same field convention, so Calendar's zero-based month does
            // not skew the comparison; the unset seconds and milliseconds keep the values
            // getInstance gave.
            fileDate.set(year,month,day,hour,minute);

            //**Load the last update time from preferences.
            Calendar lastUpdate = Calendar.getInstance();
            // Missing keys default to 1, so before any populate the stored time is year 1, and any
            // file year above 1 gives true.
            lastUpdate.set(
                                    prefs_read.getInt("year",1),
                                    prefs_read.getInt("month",1),
                                    prefs_read.getInt("day",1),
                                    prefs_read.getInt("hour",1),
                                    prefs_read.getInt("minute",1)
                            );

            if (lastUpdate.compareTo(fileDate) < 0)
            {
                    return true;
            } else
                    return false;

    }
    

    
    /**
     * Copies the stream in 1024-byte chunks into memory and decodes it with the platform default
     * charset; an IOException ends the copy silently and returns what was read so far.
     */
    private String readTextFile(InputStream inputStream) 
    {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte buf[] = new byte[1024];
        int len;
        try {
                while ((len = inputStream.read(buf)) != -1) {
                        outputStream.write(buf, 0, len);
                }
                outputStream.close();
                inputStream.close();
        } catch (IOException e) {
        }
        return outputStream.toString();
    }

}
