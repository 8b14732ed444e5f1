package io.gallero.sdk.frameaccumulation

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration for Accumulated results verifier
 */
@Parcelize
data class AccumulatedResultsVerifierConfiguration(
    /**
     * Max amount of frames which should be accumulated and verified.
     */
    var maximumNumberOfAccumulatedFrames: Int = 3,
    /**
     * The minimum number of frames which yield the same scanning result, which is needed in order to treat result as verified.
     */
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    // Missing keys fall back to the defaults; present keys must hold a number.
    constructor(source: Map<String, Any?>) : this(
        maximumNumberOfAccumulatedFrames = if (source.containsKey("maximumNumberOfAccumulatedFrames"))
            (source["maximumNumberOfAccumulatedFrames"] as Number).toInt() else 3,
        minimumNumberOfRequiredFramesWithEqualScanningResult =
            if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult"))
                (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2
    )

    /**
     * Delegates to the map constructor, so absent keys take the same defaults as the primary
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Both fields are Ints, so the copy shares no state with this instance.
     */
    fun clone(): AccumulatedResultsVerifierConfiguration =
        AccumulatedResultsVerifierConfiguration(
            maximumNumberOfAccumulatedFrames,
            minimumNumberOfRequiredFramesWithEqualScanningResult
        )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Keys match those the map constructor reads, so this output parses back into the same
        // field values.
        val ret = JSONObject()
        ret.put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
        ret.put(
            "minimumNumberOfRequiredFramesWithEqualScanningResult",
            minimumNumberOfRequiredFramesWithEqualScanningResult
        )
        return ret
    }

    companion object {
        /**
         * JvmStatic lets Java callers use default() directly on the class.
         */
        @JvmStatic
        fun default(): AccumulatedResultsVerifierConfiguration =
            AccumulatedResultsVerifierConfiguration()
    }
}
