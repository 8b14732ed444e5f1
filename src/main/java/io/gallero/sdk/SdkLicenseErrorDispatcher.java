package io.gallero.sdk;

import android.os.Handler;
import android.os.Looper;

import io.gallero.sap.IGalleroSDKLicenseErrorHandler;
import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sdk.licensing.Feature;
import io.gallero.sdk.licensing.LicenseStatus;
import io.gallero.sdk.util.log.Logger;

import unnamed.DispatchRunnable5;

public final class SdkLicenseErrorDispatcher implements SDKLicenseErrorHandler {

    public final IGalleroSDKLicenseErrorHandler a;

    public final Logger b;

    public final Handler c;

    public SdkLicenseErrorDispatcher(IGalleroSDKLicenseErrorHandler licenseErrorHandler, Logger logger) {
        this.a = licenseErrorHandler;
        this.b = logger;
        // This handler is bound to the main looper, so every report runs on the main thread
        // whatever thread calls handle.
        this.c = new Handler(Looper.getMainLooper());
    }

    @Override // io.gallero.sap.SDKLicenseErrorHandler
    public final void handle(LicenseStatus status, Feature feature, String reason) {
        // Returns at once, and the report is delivered later in posting order.
        this.c.post(new DispatchRunnable5(this, status, feature, reason, 14));
    }
}
