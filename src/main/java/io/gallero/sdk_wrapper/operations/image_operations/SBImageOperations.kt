/*
 * Exposes image-reference operations as entry points that each hand license info, the result
 * delegate and a task object to SBWrapper.runFunction. The delegate travels twice, once to
 * runFunction and once inside the task. The image-ref methods build an ImageRefBridgeTask from an
 * integer code, the delegate and the caller's JSON parameters, which are passed through unread.
 * The two global operations build an ImageOperationTask from the delegate and a code and take no
 * parameters.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject
import unnamed.ImageOperationTask
import unnamed.ImageRefBridgeTask

object SBImageOperations {
    /**
     * The image-ref methods differ only in the integer code they pass. Together they use codes 0
     * through 10, each exactly once, so every method's behaviour hinges on the code it pairs with.
     */
    fun imageRefRelease(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(1, resultDelegate, paramsAsJSON))

    fun imageRefHibernate(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(2, resultDelegate, paramsAsJSON))

    fun imageRefSerialize(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(5, resultDelegate, paramsAsJSON))

    fun imageRefDeserialize(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(3, resultDelegate, paramsAsJSON))

    fun imageRefInfo(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(7, resultDelegate, paramsAsJSON))

    fun imageRefClear(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(8, resultDelegate, paramsAsJSON))

    fun imageRefSaveImage(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(6, resultDelegate, paramsAsJSON))

    fun imageRefEncodeImage(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(9, resultDelegate, paramsAsJSON))

    fun imageRefFromImageFileUri(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(10, resultDelegate, paramsAsJSON))

    fun imageRefFromEncodedBuffer(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(4, resultDelegate, paramsAsJSON))

    /**
     * Because this method uses a block body, it returns Unit, while its siblings return whatever
     * runFunction returns.
     */
    fun getImageData(licenseInfo: LicenseInfo, paramsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageRefBridgeTask(0, resultDelegate, paramsAsJSON))
    }

    /**
     * ImageOperationTask takes the delegate first and the code second, which is the reverse of
     * ImageRefBridgeTask's argument order.
     */
    fun releaseAllImageRefs(licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageOperationTask(resultDelegate, 1))

    fun makeSnapshot(licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction<Unit>(licenseInfo, resultDelegate,
            function = ImageOperationTask(resultDelegate, 2))
}
