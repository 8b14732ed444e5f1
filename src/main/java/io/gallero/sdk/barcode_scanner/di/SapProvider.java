/*
 * Supplies a SapManager on each get() call by returning whatever LicenseManager.sapManager()
 * yields at that moment.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.Application;

import io.gallero.sap.SapManager;

import unnamed.LicenseManager;
import dagger.internal.Provider;

public class SapProvider implements Provider {
    private final Application context;

    public SapProvider(Application application) {
        this.context = application;
    }

    @Override
    public SapManager get() {
        return LicenseManager.sapManager();
    }
}
