/*
 * Robolectric tests of the screen orientation that MainActivity requests at start, by screen
 * qualifier. Large screens and screens with a smallest width of 600dp get sensor landscape, and
 * the default configuration leaves the orientation unspecified. Every test goes through start.
 */
package com.dratezo.csmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import io.gallero.sdk.flutter.GalleroBarcodeSdkPlugin;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static MainActivity start() {
        // setup() drives the activity through create, start and resume before the orientation is
        // read.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs before each orientation check, so a test also fails when the plugin was not
        // registered on the engine.
        assertTrue("the engine stand-in ran GeneratedPluginRegistrant",
                activity.getFlutterEngine().getPlugins().has(GalleroBarcodeSdkPlugin.class));
        return activity;
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenGetsSensorLandscape() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, start().getRequestedOrientation());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void smallestWidth600GetsSensorLandscape() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, start().getRequestedOrientation());
    }

    @Test
    public void phoneLeavesOrientationUnset() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, start().getRequestedOrientation());
    }
}
