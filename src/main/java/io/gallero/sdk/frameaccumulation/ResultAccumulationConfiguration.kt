package io.gallero.sdk.frameaccumulation

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class ResultAccumulationConfiguration(

    /**
     * Method used to confirm fields across multiple frames.
     * - EXACT: Requires an exact match across frames.
     * - INTERPOLATE: Allows interpolation across frames.
     */
    var confirmationMethod: ConfirmationMethod = ConfirmationMethod.EXACT,

    /**
     * Minimum number of confirmations required for a field to be considered stable.
     */
    var minConfirmations: Int = 3,

    /**
     * Minimum confidence score required for a field to be considered stable.
     */
    var minConfidenceForStableField: Double = 0.8,

    /**
     * Auto-clear threshold for managing accumulated fields.
     */
    var autoClearThreshold: Int = 4,

    ) : Parcelable {

    // Missing keys fall back to the defaults; present keys must hold a value of the expected type.
    constructor(source: Map<String, Any?>) : this(
        confirmationMethod = if (source.containsKey("confirmationMethod"))
            ConfirmationMethod.fromJson(source["confirmationMethod"] as String)
        else ConfirmationMethod.EXACT,
        minConfirmations = if (source.containsKey("minConfirmations"))
            (source["minConfirmations"] as Number).toInt() else 3,
        minConfidenceForStableField = if (source.containsKey("minConfidenceForStableField"))
            (source["minConfidenceForStableField"] as Number).toDouble() else 0.8,
        autoClearThreshold = if (source.containsKey("autoClearThreshold"))
            (source["autoClearThreshold"] as Number).toInt() else 4
    )

    /**
     * Delegates to the map constructor, so absent keys get the same defaults as the primary
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * All fields hold enum, Int or Double values, so the copy shares no mutable state.
     */
    fun clone(): ResultAccumulationConfiguration = ResultAccumulationConfiguration(
        confirmationMethod = confirmationMethod,
        minConfirmations = minConfirmations,
        minConfidenceForStableField = minConfidenceForStableField,
        autoClearThreshold = autoClearThreshold
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Keys match those the map constructor reads, so this output parses back into the same
        // configuration.
        val ret = JSONObject()
        // Stored as the constant name, which ConfirmationMethod.fromJson reads back.
        ret.put("confirmationMethod", confirmationMethod.toJson())
        ret.put("minConfirmations", minConfirmations)
        // JSONObject.put throws JSONException if this value is NaN or infinite.
        ret.put("minConfidenceForStableField", minConfidenceForStableField)
        ret.put("autoClearThreshold", autoClearThreshold)
        return ret
    }

    companion object {
        /**
         * JvmStatic lets Java callers use default() directly on the class.
         */
        @JvmStatic
        fun default(): ResultAccumulationConfiguration = ResultAccumulationConfiguration()
    }
}
