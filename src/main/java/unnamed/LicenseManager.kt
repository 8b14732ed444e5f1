package unnamed

import android.content.Context
import io.gallero.sap.SapManager

/**
 * Holds the SDK's current licence ([SapManager]) and the application context.
 * GalleroBarcodeScannerSDKInitializer.initialize sets both.
 */
object LicenseManager {
    /** The SapManager of the last initialize. */
    @JvmStatic
    lateinit var instance: SapManager

    /** The application context of the last initialize. */
    @JvmStatic
    var context: Context? = null

    /**
     * Builds a SapManager and installs the licence key in it. No key installs an empty one, which
     * SapManager.install skips.
     */
    @JvmStatic
    fun create(context: Context, license: String?): SapManager =
        SapManager().apply { install(context, license.orEmpty()) }

    /** The current SapManager. */
    @JvmStatic
    fun sapManager(): SapManager = instance
}
