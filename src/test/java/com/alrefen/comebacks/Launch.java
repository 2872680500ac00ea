package com.alrefen.comebacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as Android's launcher does, under Robolectric, and prints what its screen shows:
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts the manifest's MAIN/LAUNCHER activity with the launcher's intent. */
    static Activity start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        return startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Clicks the button and starts the screen that its intent names, as Android would. */
    static Activity open(Activity from, int buttonId) throws ClassNotFoundException {
        from.findViewById(buttonId).performClick();
        return startActivity(shadowOf(from).getNextStartedActivity());
    }

    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The shown views that hold no others, in layout order. */
    static List<View> shownViews(View view) {
        List<View> views = new ArrayList<View>();
        if (view.getVisibility() != View.VISIBLE) return views;
        if (!(view instanceof ViewGroup)) views.add(view);
        else for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            views.addAll(shownViews(((ViewGroup) view).getChildAt(i)));
        return views;
    }

    @Test
    public void printScreen() throws Exception {
        Activity home = start();
        System.out.println(home.getString(R.string.app_name) + ": " + home.getClass().getSimpleName());
        for (View view : shownViews(home.findViewById(android.R.id.content)))
            System.out.println("  " + view.getClass().getSimpleName()
                    + (view instanceof TextView ? ": " + ((TextView) view).getText() : ""));
    }
}
