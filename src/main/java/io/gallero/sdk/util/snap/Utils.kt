/*
 * Static helpers over the legacy android.hardware.Camera parameters. Two of them pick a focus mode
 * and write it into the passed Camera.Parameters. The rest choose a picture size or test flash
 * support. A size can be chosen by exact match, best aspect ratio, largest area, or largest within
 * an aspect tolerance. Changes land only in the passed parameters object; none of these methods
 * calls a Camera.
 */
package io.gallero.sdk.util.snap

import android.hardware.Camera
import io.gallero.sdk.exceptions.camera.CameraParametersException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import kotlin.math.abs

public object Utils {
    /**
     * Largest allowed gap between width/height and the target in
     * getLargestSizeWithAspectRatioMatch. Against a 1.7 target, 16:9 (1.778, gap 0.078) passes and
     * 4:3 (1.333) does not.
     */
    private const val ASPECT_TOLERANCE = 0.1

    /**
     * Try to enable camera's auto focus.
     *
     * @param parameters camera parameters. Can be null, so any possible call of
     * `parameters.getSupportedFocusModes()` or
     * similar can be skipped.
     */
    @SuppressWarnings("deprecation")
    @JvmStatic
    public fun enableAutoFocus(parameters: Camera.Parameters?) {
        // A null parameters object yields an empty list, so the non-null assertion below is
        // reached only when parameters exist.
        val SUPPORTED_FOCUS_MODES: List<String> = extractFocusModes(parameters)
        if (SUPPORTED_FOCUS_MODES.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            // Writes only when the mode differs, leaving an already-auto setting untouched.
            if (parameters!!.focusMode != Camera.Parameters.FOCUS_MODE_AUTO) {
                parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            }
        }
    }

    /**
     * Try to enable camera's continuous focus.
     *
     * @param parameters camera parameters. Can be null, so any possible call of
     * `parameters.getSupportedFocusModes()` or
     * similar can be skipped.
     */
    @SuppressWarnings("deprecation")
    @JvmStatic
    public fun enableContinuousFocus(parameters: Camera.Parameters?) {
        if (parameters == null) {
            return
        }
        val SUPPORTED_FOCUS_MODES: List<String> = extractFocusModes(parameters)
        // Preference order is continuous picture, then continuous video, then auto; when none is
        // supported the current mode stays.
        if (SUPPORTED_FOCUS_MODES.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
            return
        } else if (SUPPORTED_FOCUS_MODES.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
            return
        } else if (SUPPORTED_FOCUS_MODES.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
        }
        // else no focus mode changes
    }

    private fun extractFocusModes(parameters: Camera.Parameters?): List<String> {
        if (parameters == null) {
            return emptyList()
        }
        // Both a null parameters object and a null supported-modes list become an empty list, so
        // callers need only a contains check.
        return parameters.getSupportedFocusModes() ?: return emptyList()
    }

    @JvmStatic
    public fun findByWidthAndHeight(parameters: Camera.Parameters, width: Int, height: Int): Camera.Size? {
        // Returns the first exact width and height match in the supported order, or null when none
        // matches.
        for (size in parameters.getSupportedPictureSizes()) {
            if (size.width == width && size.height == height) {
                return size
            }
        }
        return null
    }

    @JvmStatic
    public fun getBestAspectPictureSize(
        displayOrientation: Int, width: Int, height: Int, parameters: Camera.Parameters,
        closeEnough: Double
    ): Camera.Size? {
        var targetRatio: Double = width.toDouble() / height
        // At 90 or 270 degrees the ratio is inverted. For example, 1080x1920 at 90 gives 1920/1080
        // = 1.778, which matches landscape picture sizes.
        if (displayOrientation == 90 || displayOrientation == 270) {
            targetRatio = height.toDouble() / width
        }

        var size: Camera.Size? = null

        // Sorted in place, largest first
        val sizes: MutableList<Camera.Size> = parameters.getSupportedPictureSizes()
        Collections.sort(sizes, Collections.reverseOrder(CameraSizeComparator()))

        var minDiff = Double.MAX_VALUE

        // A size is taken only when it is strictly closer than the best so far, so among equal
        // ratios the earlier, larger one stays.
        for (previewSize in sizes) {
            if (abs(previewSize.width.toDouble() / previewSize.height.toDouble() - targetRatio) < minDiff) {
                size = previewSize
                minDiff = abs(previewSize.width.toDouble() / previewSize.height.toDouble() - targetRatio)
            }
            // Stops early once the gap is under closeEnough. With closeEnough 0.05 and target
            // 1.333, a leading 4000x3000 (gap 0) ends the scan at once. An empty list returns
            // null.
            if (minDiff < closeEnough) {
                break
            }
        }

        return size
    }

    @JvmStatic
    @Throws(CameraParametersException::class)
    public fun getLargestPictureSize(parameters: Camera.Parameters): Camera.Size {
        // A null list and an empty list both raise CameraParametersException, so otherwise a size
        // is always returned.
        val sizes: List<Camera.Size> = parameters.getSupportedPictureSizes() ?: throw CameraParametersException(
            "Could not get a list of camera picture sizes. Camera parameters are invalid."
        )

        if (sizes.isEmpty()) {
            throw CameraParametersException(
                "Could not get a list of camera picture sizes. Camera parameters are invalid."
            )
        } else {
            var size: Camera.Size? = null
            var area = 0
            //TODO use comparator
            for (previewSize in sizes) {
                val sizeArea: Int = previewSize.width * previewSize.height
                // The strict comparison keeps the first of equal areas. For example, 640x480
                // (307200) is replaced by 1280x720 (921600).
                if (size == null || sizeArea > area) {
                    size = previewSize
                    area = size.width * size.height
                }
            }
            return size!!
        }
    }

    @JvmStatic
    public fun getLargestSizeWithAspectRatioMatch(sizes: List<Camera.Size>, targetAspect: Double): Camera.Size {
        val sizeComparator: Comparator<Camera.Size> = CameraSizeComparator()
        val largestList: MutableList<Camera.Size> = ArrayList<Camera.Size>()
        //TODO implement using comparators
        for (size in sizes) {
            // Sizes within ASPECT_TOLERANCE of the target become candidates, and the largest by
            // CameraSizeComparator wins. For a 1.778 target, 1920x1080 qualifies and 1280x960 (gap
            // 0.444) does not.
            if (abs(targetAspect - size.width.toDouble() / size.height) < ASPECT_TOLERANCE) {
                largestList.add(size)
            }
        }
        // With no candidate, the size whose ratio is closest to the target is chosen from all
        // sizes. An empty input makes Collections.min throw NoSuchElementException.
        return if (largestList.isEmpty()) Collections.min(
            sizes,
            AspectRatioComparator(targetAspect)
        ) else Collections.max(largestList, sizeComparator)
    }

    @JvmStatic
    @SuppressWarnings("unused", "cast")
    public fun isFlashSupported(parameters: Camera.Parameters?): Boolean {
        if (parameters == null) {
            return false
        }
        val flashModes: List<String> = parameters.supportedFlashModes ?: return false
        // Flash counts as supported only when some mode other than off is listed; a null, empty or
        // off-only list gives false.
        if (flashModes.isEmpty()) {
            return false
        } else if (flashModes.size == 1 && flashModes[0] == Camera.Parameters.FLASH_MODE_OFF) {
            return false
        }
        return true
    }

    /**
     * Orders sizes by the distance of their width/height ratio from targetRatio, nearest first.
     */
    internal class AspectRatioComparator(private val targetRatio: Double) : Comparator<Camera.Size> {
        override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
            val lr: Double = lhs.width.toDouble() / lhs.height
            val rr: Double = rhs.width.toDouble() / rhs.height
            val d: Double = abs(lr - targetRatio) - abs(rr - targetRatio)
            // Equal distances yield 1. For example, target 1.5 with lhs 4:3 (gap 0.167) and rhs
            // 16:9 (gap 0.278) gives d = -0.111, which returns -1 and places lhs first.
            return if (d >= 0.0) {
                1
            } else {
                -1
            }
        }
    }
}
