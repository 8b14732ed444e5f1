package io.gallero.sdk.flutter

import com.google.gson.Gson
import io.gallero.sdk.flutter.camera.config.BarcodeClassicCameraConfiguration
import io.gallero.sdk.flutter.camera.config.BarcodeItemOverlayViewConfig

/** The value of [key] in the parameters, null when it is absent. */
fun Map<String, Any?>.checkParam(key: String): Any? = this[key]

/** The camera view's parameters (creation parameters or didUpdateWidget) as its configuration. */
internal fun Map<String, Any?>.toBarcodeClassicCameraConfiguration(gson: Gson): BarcodeClassicCameraConfiguration =
    gson.fromJson(gson.toJsonTree(this), BarcodeClassicCameraConfiguration::class.java)

/** One item of the Dart side's answer to onBarcodeDetected as the overlay settings of its barcode. */
internal fun Map<String, Any?>.toBarcodeItemOverlayViewConfig(gson: Gson): BarcodeItemOverlayViewConfig =
    gson.fromJson(gson.toJsonTree(this), BarcodeItemOverlayViewConfig::class.java)
