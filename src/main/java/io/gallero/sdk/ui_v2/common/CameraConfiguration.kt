/*
 * Holds the camera settings for a scanner screen and converts them between forms. Input can come
 * from a key-value map or a JSONObject. Output can be a JSONObject or an Android Parcel. The map
 * and JSON constructors feed the primary constructor, so a missing key gets the same default as an
 * omitted argument. Because every property is a var, clone gives an instance whose later changes
 * do not reach the source.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution
import org.json.JSONArray
import org.json.JSONObject
import unnamed.AspectRatio
import unnamed.CameraFacing
import unnamed.CameraPreviewMode
import unnamed.OrientationLockMode
import unnamed.ParcelCreators

data class CameraConfiguration(
    var cameraModule: CameraFacing = CameraFacing.BACK,
    var zoomSteps: List<Double> = listOf(1.0, 2.0, 5.0),
    var defaultZoomFactor: Double = 1.0,
    var flashEnabled: Boolean = false,
    var minFocusDistanceLock: Boolean = false,
    var touchToFocusEnabled: Boolean = false,
    var pinchToZoomEnabled: Boolean = true,
    var orientationLockMode: OrientationLockMode = OrientationLockMode.NONE,
    var cameraPreviewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    var cameraPreviewAspectRatio: AspectRatio? = null,
    var fpsLimit: Int = 20,
    var cameraLiveScannerResolution: CameraLiveScannerResolution = CameraLiveScannerResolution.FULL_HD
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CameraConfiguration> = ParcelCreators(15)

        @JvmStatic
        fun default(): CameraConfiguration {
            return CameraConfiguration()
        }
    }

    /**
     * An absent key takes the default, but a present key must hold the expected type, and valueOf
     * needs an exact constant name, or construction throws. Only cameraPreviewAspectRatio
     * tolerates bad values. Numbers are converted, so integer zoomSteps [1, 2, 5] become [1.0,
     * 2.0, 5.0] and an fpsLimit of 29.9 becomes 29.
     */
    constructor(source: Map<String, Any?>) : this(
        cameraModule = if (source.containsKey("cameraModule")) CameraFacing.valueOf(source["cameraModule"] as String) else CameraFacing.BACK,
        zoomSteps = if (source.containsKey("zoomSteps")) (source["zoomSteps"] as List<*>).map { (it as Number).toDouble() }.toList() else listOf(1.0, 2.0, 5.0),
        defaultZoomFactor = if (source.containsKey("defaultZoomFactor")) (source["defaultZoomFactor"] as Number).toDouble() else 1.0,
        flashEnabled = if (source.containsKey("flashEnabled")) source["flashEnabled"] as Boolean else false,
        minFocusDistanceLock = if (source.containsKey("minFocusDistanceLock")) source["minFocusDistanceLock"] as Boolean else false,
        touchToFocusEnabled = if (source.containsKey("touchToFocusEnabled")) source["touchToFocusEnabled"] as Boolean else false,
        pinchToZoomEnabled = if (source.containsKey("pinchToZoomEnabled")) source["pinchToZoomEnabled"] as Boolean else true,
        orientationLockMode = if (source.containsKey("orientationLockMode")) OrientationLockMode.valueOf(source["orientationLockMode"] as String) else OrientationLockMode.NONE,
        cameraPreviewMode = if (source.containsKey("cameraPreviewMode")) CameraPreviewMode.valueOf(source["cameraPreviewMode"] as String) else CameraPreviewMode.FILL_IN,
        // A JSON null or an unparsable value leaves the aspect ratio unset
        cameraPreviewAspectRatio = if (source.containsKey("cameraPreviewAspectRatio")) {
            kotlin.runCatching {
                // The elvis turns a Kotlin null into JSONObject.NULL, so one comparison covers
                // both kinds of null.
                if ((source["cameraPreviewAspectRatio"] ?: JSONObject.NULL) != JSONObject.NULL) {
                    AspectRatio.valueOf(source["cameraPreviewAspectRatio"] as String)
                } else {
                    null
                }
            }.getOrNull()
        } else {
            null
        },
        fpsLimit = if (source.containsKey("fpsLimit")) (source["fpsLimit"] as Number).toInt() else 20,
        cameraLiveScannerResolution = if (source.containsKey("cameraLiveScannerResolution")) {
            CameraLiveScannerResolution.fromJson(source["cameraLiveScannerResolution"] as String)
        } else {
            CameraLiveScannerResolution.FULL_HD
        }
    )

    /**
     * Delegates to the map constructor, so JSON input follows the same defaults and casting rules.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Unlike the data-class copy(), this builds a new zoomSteps list, so the clone never shares it
     * with the source. The other properties are enums or primitives and are passed as is.
     */
    fun clone(): CameraConfiguration {
        return CameraConfiguration(
            cameraModule = cameraModule,
            zoomSteps = zoomSteps.map { it },
            defaultZoomFactor = defaultZoomFactor,
            flashEnabled = flashEnabled,
            minFocusDistanceLock = minFocusDistanceLock,
            touchToFocusEnabled = touchToFocusEnabled,
            pinchToZoomEnabled = pinchToZoomEnabled,
            orientationLockMode = orientationLockMode,
            cameraPreviewMode = cameraPreviewMode,
            cameraPreviewAspectRatio = cameraPreviewAspectRatio?.let { it },
            fpsLimit = fpsLimit,
            cameraLiveScannerResolution = cameraLiveScannerResolution,
        )
    }

    override fun describeContents(): Int {
        // Zero declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A Parcel is read back strictly in sequence, so the reading side must take these
            // fields in exactly this order and type; adding or reordering a write alone breaks the
            // round trip.
            writeString(cameraModule.name)
            // The count comes first so the reader knows how many doubles follow, e.g. [1.0, 2.0,
            // 5.0] becomes 3, 1.0, 2.0, 5.0.
            writeInt(zoomSteps.size)
            for (step in zoomSteps) {
                writeDouble(step)
            }
            writeDouble(defaultZoomFactor)
            writeInt(if (flashEnabled) 1 else 0)
            writeInt(if (minFocusDistanceLock) 1 else 0)
            writeInt(if (touchToFocusEnabled) 1 else 0)
            writeInt(if (pinchToZoomEnabled) 1 else 0)
            writeString(orientationLockMode.name)
            writeString(cameraPreviewMode.name)
            // Presence marker before the optional aspect ratio
            val aspectRatio = cameraPreviewAspectRatio
            if (aspectRatio == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(aspectRatio.name)
            }
            writeInt(fpsLimit)
            writeString(cameraLiveScannerResolution.name)
        }
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("cameraModule", cameraModule.toJson())
        json.put("zoomSteps", JSONArray().also { array -> zoomSteps.forEach { array.put(it) } })
        json.put("defaultZoomFactor", defaultZoomFactor)
        json.put("flashEnabled", flashEnabled)
        json.put("minFocusDistanceLock", minFocusDistanceLock)
        json.put("touchToFocusEnabled", touchToFocusEnabled)
        json.put("pinchToZoomEnabled", pinchToZoomEnabled)
        json.put("orientationLockMode", orientationLockMode.toJson())
        json.put("cameraPreviewMode", cameraPreviewMode.toJson())
        val aspectRatio = cameraPreviewAspectRatio
        // An unset aspect ratio is written as JSONObject.NULL, so the key stays present, and the
        // map constructor reads it back as null.
        json.put("cameraPreviewAspectRatio", if (aspectRatio != null) aspectRatio.toJson() else JSONObject.NULL)
        json.put("fpsLimit", fpsLimit)
        json.put("cameraLiveScannerResolution", cameraLiveScannerResolution.toJson())
        return json
    }
}
