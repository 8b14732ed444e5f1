/*
 * Supplies the DownloadManager that AndroidModule looks up as a system service. get() passes the
 * stored module to the static helper, so each call repeats the lookup.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.DownloadManager;
import dagger.internal.Provider;
import dagger.internal.Preconditions;


public final class AndroidModule_ProvidesDownloadManagerFactory implements Provider {
    private final AndroidModule module;

    public AndroidModule_ProvidesDownloadManagerFactory(AndroidModule androidModule) {
        this.module = androidModule;
    }

    public static AndroidModule_ProvidesDownloadManagerFactory create(AndroidModule androidModule) {
        return new AndroidModule_ProvidesDownloadManagerFactory(androidModule);
    }

    public static DownloadManager providesDownloadManager(AndroidModule androidModule) {
        DownloadManager downloadManager = androidModule.providesDownloadManager();
        // The module casts whatever the lookup returns, including null, so a missing service shows
        // up here as a NullPointerException.
        Preconditions.checkNotNull(downloadManager);
        return downloadManager;
    }

    @Override
    public DownloadManager get() {
        return providesDownloadManager(this.module);
    }
}
