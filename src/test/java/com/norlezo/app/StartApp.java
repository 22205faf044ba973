/*
 * Launches the app in Robolectric the way the home screen launcher would and dumps the resulting
 * screen as indented text. start resolves the package's launcher intent to an Activity class,
 * builds and sets up that activity with the intent, and then hands the window's decor view to
 * print, which walks the view tree depth first.
 */
package com.norlezo.app;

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

/**
 * The start command (see README): starts the app as the launcher would, the Application first and
 * then the manifest's launcher activity, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the next statement would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so the layout is inflated and
        // attached before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + ", then " + launcher.getSimpleName() + ". The screen shows:");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped with its whole subtree, because the recursion below is
        // never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text takes precedence over its content description, and an empty
        // TextView falls through to the description branch. A clickable view gets a (tap) suffix.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + ((TextView) view).getText() + "]" + (view.isClickable() ? " (tap)" : ""));
        } else if (view.getContentDescription() != null) {
            System.out.println(indent + "<" + view.getContentDescription() + ">" + (view.isClickable() ? " (tap)" : ""));
        }
        if (view instanceof ViewGroup) {
            // Each child is printed two spaces deeper than its parent.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
