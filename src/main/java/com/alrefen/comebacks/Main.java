package com.alrefen.comebacks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Random;

/**
 * Shows one fact at a time. currentFactIndex is both the position in Intro.factsArray and the
 * value stored in favsTable.
 */
public class Main extends Activity {
    Random rand = new Random();

    TextView factView;
    CheckBox star;
    ScrollView factScrollView;
    int currentFactIndex;
    boolean showPontiflexAd = true;

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainxml);
        // Replaced at once by showRandomFact() below.
        currentFactIndex = 1;
        star = findViewById(R.id.fav_fact_button);
        factView = findViewById(R.id.fact);
        factScrollView = findViewById(R.id.ScrollView01);
        
        showRandomFact();

        //Previous fact button
        Button prevFactButton = findViewById(R.id.prev_fact_button);
        prevFactButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Reset the scrollview to the top when changing to a new fact
                factScrollView.scrollTo(0, 0);
                showPreviousFact();
            }            
           });
        
        //New Fact button
        Button newFactButton = findViewById(R.id.random_fact_button);
        newFactButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Reset the scrollview to the top when changing to a new fact
                factScrollView.scrollTo(0, 0);
                showRandomFact();
            }            
           });

        //Next fact button
        Button nextFactButton = findViewById(R.id.next_fact_button);
        nextFactButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //Reset the scrollview to the top when changing to a new fact
                factScrollView.scrollTo(0, 0);    
                showNextFact();
            }            
           });
        
        //Favorites button
        Button fav_fact_button = findViewById(R.id.fav_fact_button);
        // fav_fact_button and star are the same view (same id): a CheckBox, which extends Button.
        // The favorites table is updated first, then the icon is set to match.
        fav_fact_button.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               if (!Intro.dbAdapter.isFavorite(currentFactIndex))
               {
                   Intro.dbAdapter.setNewFavorite(currentFactIndex);
                   star.setButtonDrawable(android.R.drawable.btn_star_big_on);
               }             
                  else
                  {
                      Intro.dbAdapter.removeFavorite(currentFactIndex);
                      star.setButtonDrawable(android.R.drawable.btn_star_big_off);
                  }

              }
        });
    }
       
  
    public void onResume()
    {
        super.onResume();
    }  
   
    public int getRandomFactIndex()
    {
        // Gives 0..length-1. An empty array makes nextInt throw IllegalArgumentException.
        return rand.nextInt(Intro.factsArray.length);
    }
    
    /**
     * Steps back through every index and wraps from the first to the last. With 10 facts the
     * order is 2→1→0→9.
     */
    public void showPreviousFact()
    {
        if (currentFactIndex > 0)
            currentFactIndex--;
            else currentFactIndex = Intro.factsArray.length - 1;
        
        setWidgets();
        
    }
    
    public void showRandomFact()
    {
        currentFactIndex = getRandomFactIndex();
        setWidgets();
    }
    
    
    /**
     * Steps forward through every index and wraps from the last to the first. With 10 facts the
     * order is 7→8→9→0.
     */
    public void showNextFact()
    {
        if (currentFactIndex < Intro.factsArray.length - 1)
            currentFactIndex++;
            else currentFactIndex = 0;
        
        setWidgets();
    }
    

    /**
     * Re-reads the favorite state from the database on every change, so the star reflects stored
     * data rather than the last tap.
     */
    public void setWidgets()
    {
        factView.setText(Intro.factsArray[currentFactIndex]);
        
        if (!Intro.dbAdapter.isFavorite(currentFactIndex))
        {
            star.setButtonDrawable(android.R.drawable.btn_star_big_off);
        }               
           else 
           {
               star.setButtonDrawable(android.R.drawable.btn_star_big_on);
           }
        
    }


}
