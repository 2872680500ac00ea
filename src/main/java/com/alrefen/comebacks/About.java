package com.alrefen.comebacks;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the app's name, version and disclaimer. Started by Intro's About button.
 */
public class About extends Activity {

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
    }
}
