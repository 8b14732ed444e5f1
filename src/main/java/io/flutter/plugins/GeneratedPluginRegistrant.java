package io.flutter.plugins;

import android.util.Log;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's Flutter plugins with the engine (written by the Flutter tool in a Flutter build).
 */
public final class GeneratedPluginRegistrant {
    private static final String TAG = "GeneratedPluginRegistrant";

    private GeneratedPluginRegistrant() {}

    public static void registerWith(FlutterEngine flutterEngine) {
        try {
            flutterEngine.getPlugins().add(new io.gallero.sdk.flutter.GalleroBarcodeSdkPlugin());
        } catch (Exception e) {
            Log.e(TAG, "Error registering plugin gallero_barcode_sdk, io.gallero.sdk.flutter.GalleroBarcodeSdkPlugin", e);
        }
    }
}
