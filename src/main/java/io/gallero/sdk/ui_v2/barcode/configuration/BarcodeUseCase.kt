/*
 * Defines the closed set of scanning modes and picks the concrete one from a map by its "_type"
 * string. The invoke operator lets callers write BarcodeUseCase(map) as if calling a constructor.
 * Each subclass reads its own fields from that same map, and each one supplies its own toJson and
 * clone.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The barcode scanning use case, defining the logic for barcode detection.
 */
public sealed class BarcodeUseCase : Parcelable {

    /** Name of the concrete use case, written as "_type" when serialized. */
    public abstract val _type: kotlin.String

    public companion object {

        @JvmStatic
        public operator fun invoke(source: Map<String, Any?>): BarcodeUseCase =
            when (val className = source["_type"]) {
                "SingleScanningMode" -> SingleScanningMode(source)
                "MultipleScanningMode" -> MultipleScanningMode(source)
                "FindAndPickScanningMode" -> FindAndPickScanningMode(source)
                else -> error("Unknown child class name: $className")
            }

        @JvmStatic
        public fun singleScanningMode(): SingleScanningMode = SingleScanningMode()

        @JvmStatic
        public fun multipleScanningMode(): MultipleScanningMode = MultipleScanningMode()

        @JvmStatic
        public fun findAndPickScanningMode(): FindAndPickScanningMode = FindAndPickScanningMode()
    }

    public abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    public abstract fun clone(): BarcodeUseCase
}
