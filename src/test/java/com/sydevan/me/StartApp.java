/*
 * Starts the app the way a device would, under TestApp, and reports what the first screen shows.
 * The launcher activity is looked up through the package manager rather than named in the code,
 * then driven to resumed. The main looper is drained before the decor view is walked, so work the
 * activity posted has already set its texts, and the same root view is then handed to
 * Screens.shot.
 */
package com.sydevan.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

/**
 * The README's start command (not a test of its own: run with -Dtest=StartApp). Creates the App
 * with its backend stand-in on this machine, launches the manifest's launcher activity to
 * resumed, prints the texts it shows and writes a screenshot to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = TestApp.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns the manifest's launcher intent; with no launcher entry it is null and the next
        // line fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() runs create, start, post-create and resume, then makes the window visible, in
        // that order.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();
        // Runs what the activity posted while starting, so the texts read below are the settled
        // ones.
        ShadowLooper.idleMainLooper();
        Activity activity = controller.get();
        System.out.println("App: " + context.getClass().getName() + ", launcher: " + launcher.getName()
                + ", state: " + (activity instanceof LifecycleOwner ? ((LifecycleOwner) activity).getLifecycle().getCurrentState() : "?"));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Screens.shot(root, "start");
        System.out.println("Screenshot: " + new File("target/screens/start.png").getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, since its children cannot show.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
