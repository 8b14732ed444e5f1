/*
 * Lists the possible license check outcomes and converts each to and from its exact name string,
 * with fromJson throwing for any unknown name because it uses valueOf.
 */
package io.gallero.sdk.licensing

enum class LicenseStatus {
    OKAY,
    TRIAL,
    OKAY_EXPIRING_SOON,
    FAILURE_NOT_SET,
    FAILURE_CORRUPTED,
    FAILURE_WRONG_OS,
    FAILURE_APP_ID_MISMATCH,
    FAILURE_EXPIRED,
    FAILURE_SERVER,
    FAILURE_VERSION,
    FAILURE_INACTIVE;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(s: String): LicenseStatus {
            return valueOf(s)
        }
    }
}
