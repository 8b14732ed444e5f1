/*
 * Chained setup for an SDK initializer: each setter returns an SdkMarker so calls can chain, and
 * initialize ends the chain with a LicenseInfo.
 */
package io.gallero.sdk;

import android.app.Application;

import io.gallero.sdk.licensing.LicenseInfo;
import io.gallero.sdk.util.log.Logger;

/**
 * The setup steps an SDK initializer offers (GalleroBarcodeScannerSDKInitializer).
 */
public interface SdkMarker {
    SdkMarker setPerformanceHintApiEnabled(boolean enabled);

    SdkMarker withLogging(boolean useLog, boolean enableNativeLogging);

    SdkMarker logger(Logger logger);

    LicenseInfo initialize(Application application);
}
