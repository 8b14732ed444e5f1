/*
 * Exposes image-reference operations to callers that pass JSON parameters and a result delegate,
 * and makes each call depend on the barcode wrapper's licence info. Each method asks
 * SBBWrapper.getLicenseInfoOrReject for the licence, passing the caller's delegate, and stops if
 * that yields null. Otherwise it passes the licence, the unchanged JSON and the same delegate to
 * the method of the same name on SBImageOperations. No state is held here, so the methods can be
 * called in any order.
 */
package io.gallero.sdk_wrapper.barcode.operations.image_operations

import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageOperations

import org.json.JSONObject

object SBBImageOperations {
    @JvmStatic
    fun getImageData(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        // The elvis return ends the call when the licence is null, so SBImageOperations never runs
        // without licence info. Any report to the caller is left to getLicenseInfoOrReject, which
        // is given the delegate. The same guard repeats in every method below.
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.getImageData(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefClear(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefClear(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefDeserialize(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefDeserialize(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefEncodeImage(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefEncodeImage(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefFromEncodedBuffer(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefFromEncodedBuffer(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefFromImageFileUri(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefFromImageFileUri(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefHibernate(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefHibernate(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefInfo(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefInfo(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefRelease(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefRelease(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefSaveImage(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefSaveImage(licenseInfo, paramsAsJSON, resultDelegate)
    }

    @JvmStatic
    fun imageRefSerialize(paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.imageRefSerialize(licenseInfo, paramsAsJSON, resultDelegate)
    }

    /**
     * Like releaseAllImageRefs below, this takes no parameters JSON, so only the delegate and the
     * licence reach the shared operation.
     */
    @JvmStatic
    fun makeSnapshot(resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.makeSnapshot(licenseInfo, resultDelegate)
    }

    @JvmStatic
    fun releaseAllImageRefs(resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBImageOperations.releaseAllImageRefs(licenseInfo, resultDelegate)
    }
}
