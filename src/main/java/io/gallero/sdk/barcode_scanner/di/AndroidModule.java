/*
 * Hands out the Application passed at construction, plus objects read from it: its assets,
 * resources, package manager, default shared preferences and two system services. Each method asks
 * the Application again on every call and keeps no cache. The matching factories in this package
 * wrap each method and reject a null result.
 */
package io.gallero.sdk.barcode_scanner.di;

import android.app.ActivityManager;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.util.Log;


public class AndroidModule {
    private final Application application;

    public AndroidModule(Application application) {
        this.application = application;
    }

    public Application providesApplication() {
        return this.application;
    }

    public AssetManager providesAssetManager() {
        return this.application.getAssets();
    }

    public Context providesContext() {
        return this.application;
    }

    public DownloadManager providesDownloadManager() {
        // Looks the service up by the name "download". The cast assumes the platform returns a
        // DownloadManager for that name.
        return (DownloadManager) this.application.getSystemService("download");
    }

    public PackageManager providesPackageManager() {
        return this.application.getPackageManager();
    }

    public Resources providesResources() {
        return this.application.getResources();
    }

    public ActivityManager providesActivityManager() {
        ActivityManager activityManager = (ActivityManager) this.application.getSystemService("activity");
        if (activityManager != null) {
            return activityManager;
        }
        // Logs and returns null instead of throwing. The ActivityManager factory's null check then
        // turns this into a NullPointerException.
        Log.e("AndroidModule", "Could not retrieve ActivityManager");
        return null;
    }

    public SharedPreferences providesSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.application);
    }
}
