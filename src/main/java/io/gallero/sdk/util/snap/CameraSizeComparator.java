/*
 * Orders Camera.Size values by pixel area, so a sort puts the smallest first.
 */
package io.gallero.sdk.util.snap;

import android.hardware.Camera;

import java.util.Comparator;

/**
 * Orders camera sizes by their area.
 */
public final class CameraSizeComparator implements Comparator<Camera.Size> {
    @Override
    public final int compare(Camera.Size size1, Camera.Size size2) {
        // getClass() is called only so that a null argument throws NullPointerException before its
        // fields are read.
        size1.getClass();
        size2.getClass();
        // For 640x480 against 1280x720 this is 307200 - 921600, a negative result, so 640x480
        // sorts first.
        return (size1.width * size1.height) - (size2.width * size2.height);
    }
}
