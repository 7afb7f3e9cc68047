/*
 * Checks that the launch intent the package manager resolves for the app names StartActivity. It
 * then starts that activity, follows the first screen it opens and expects the intro guide. Both
 * screens are drawn to PNG files, and the reached screen's file must not be empty.
 */
package com.bravalio.raincredit;

import android.app.Activity;
import android.content.Intent;

import com.bravalio.raincredit.view.activity.sys.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app from its launcher, as the README's start command does: prints the screen that the
 * start leads to and saves a picture of it.
 */
@RunWith(RcTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherLeadsToTheIntroGuideOnFirstStart() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage returns null when no launcher entry exists, so a missing entry
        // fails here with an exception rather than at the assertion.
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        File startPicture = Screens.picture(start, "start");

        Intent next = Screens.nextIntent(start);
        Activity reached = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        File picture = Screens.picture(reached, "reached");
        System.out.println("Started " + start.getClass().getSimpleName() + " (" + startPicture + "), reached "
                + reached.getClass().getSimpleName() + "; picture: " + picture.getAbsolutePath());
        assertEquals("StartGuidActivity", reached.getClass().getSimpleName());
        assertTrue(picture.length() > 0);
    }
}
