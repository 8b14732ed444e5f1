package com.dratezo.csmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs MainActivity under Robolectric, then has the engine stand-in play the Dart side
 * from the calls file given as the first argument (or the system property "input"). The main looper's clock
 * moves with the wall clock, so timed work (the mock camera's frames) runs during a {"wait"} entry.
 * Images are real pixels (native graphics), as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunMain {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started, requested orientation " + activity.getRequestedOrientation());
        activity.getFlutterEngine().playCalls(new File(System.getProperty("input")), activity.getFlutterView(),
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)), System.out);
    }

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("input", args[0]);
        }
        org.junit.runner.Result result = JUnitCore.runClasses(RunMain.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
