/*
 * Sets native TensorFlow acceleration flags from the caller's choices and the device's brand and
 * model. Brand and model are upper-cased with the root locale and joined with an underscore, then
 * matched exactly against deny lists. One list turns off GPU program caching. A match on the brand
 * list or the model list forces GPU acceleration off, whatever the caller asked for. XNNPACK
 * follows the caller unchanged.
 */
package io.gallero.common.util

import android.os.Build
import java.util.Locale

class TensorFlowUtils {
    companion object {
        private val MODELS_WITHOUT_GPU_PROGRAM_CACHING: List<String> =
            listOf(
                "SAMSUNG_SM-S908",
                "SAMSUNG_SM-S906",
                "SAMSUNG_SM-S901",
            )

        private val MODELS_WITHOUT_GPU_ACCELERATION: List<String> =
            listOf(
                "CAT_S52",
                "BLACKVIEW_BV4900",
                "REDMI_ANGELICA",
                "REDMI_ANGELICAN",
                "REDMI_M2006C3MNG",
                "REDMI_M2006C3MG",
                "REDMI_DANDELION",
                "REDMI_220233L2G",
                "REDMI_M2006C3LC",
                "REDMI_M2006C3LG",
                "REDMI_M2006C3LI",
                "REDMI_M2006C3LVG",
                "REDMI_CATTAIL",
                "REDMI_M2006C3MII",
                "REDMI_GALAHAD",
                "REDMI_M2004J19C",
                "REDMI_M2004J19G",
                "REDMI_M2010J19SI",
                "SAMSUNG_SM-G530FZ"
            )

        private val BRANDS_WITHOUT_GPU_ACCELERATION: List<String> =
            listOf(
                "WIKO",
            )

        @JvmStatic
        fun prepareTensorFlow(
            allowXnnpackAcceleration: Boolean,
            allowGpuAcceleration: Boolean,
        ) {
            val deviceModel = getDeviceModelByBrandName()
            val brandName = getDeviceBrandName()
            // Caching is only ever switched off here; nothing is sent for unlisted models.
            if (MODELS_WITHOUT_GPU_PROGRAM_CACHING.contains(deviceModel)) {
                allowGpuProgramCaching(false)
            }
            if (
                BRANDS_WITHOUT_GPU_ACCELERATION.contains(brandName) ||
                MODELS_WITHOUT_GPU_ACCELERATION.contains(deviceModel)
            ) {
                allowGpuAcceleration(false)
            } else {
                 allowGpuAcceleration(allowGpuAcceleration)
            }
            allowXnnpackAcceleration(allowXnnpackAcceleration)
        }

        private fun getDeviceBrandName(): String =
            Build.BRAND.uppercase(Locale.ROOT)

        private fun getDeviceModelName(): String =
            Build.MODEL.uppercase(Locale.ROOT)

        /**
         * For example, brand "Redmi" and model "galahad" give "REDMI_GALAHAD", which matches a
         * model list entry.
         */
        private fun getDeviceModelByBrandName(): String =
            getDeviceBrandName() + "_" + getDeviceModelName()

        @JvmStatic
        private external fun allowGpuAcceleration(enable: Boolean)

        @JvmStatic
        private external fun allowGpuProgramCaching(enable: Boolean)

        @JvmStatic
        private external fun allowXnnpackAcceleration(enable: Boolean)

        /**
         * Public native entry point taking the code cache directory path; prepareTensorFlow does
         * not call it.
         */
        @JvmStatic
        external fun precompilePrograms(codeCacheDirPath: String)
    }
}
