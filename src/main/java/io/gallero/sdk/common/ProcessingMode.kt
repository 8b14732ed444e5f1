/*
 * Three processing modes stored as their exact enum names; fromJson throws on any other string.
 */
package io.gallero.sdk.common

enum class ProcessingMode {
    LIVE,
    SINGLE_SHOT,
    AUTO;

    fun toJson(): String = name
    companion object {
        @JvmStatic
        fun fromJson(json: String): ProcessingMode = valueOf(json)
    }
}
