/*
 * Builds, once at class load, a fixed map from nine DetectionKeys constants to float values
 * ranging from 0.01 to 1.0, exposed as thresholdsByKey.
 */
package unnamed;

import java.util.Map;

public abstract class DetectionThresholds {
    public static final Map thresholdsByKey;

    static {
        ScanResultEvent[] events = new ScanResultEvent[]{
            new ScanResultEvent(DetectionKeys.KEY_B, 1.0F),
            new ScanResultEvent(DetectionKeys.KEY_H, 1.0F),
            new ScanResultEvent(DetectionKeys.KEY_G, 1.0F),
            new ScanResultEvent(DetectionKeys.KEY_A, 0.01F),
            new ScanResultEvent(DetectionKeys.KEY_I, 0.5F),
            new ScanResultEvent(DetectionKeys.KEY_E, 0.5F),
            new ScanResultEvent(DetectionKeys.KEY_F, 0.5F),
            new ScanResultEvent(DetectionKeys.KEY_C, 0.1F),
            new ScanResultEvent(DetectionKeys.KEY_D, 0.1F)
        };
        // MapLookup.of turns the array of ScanResultEvent key and value pairs into the shared map
        // that every reader of this class sees.
        thresholdsByKey = MapLookup.of(events);
    }
}
