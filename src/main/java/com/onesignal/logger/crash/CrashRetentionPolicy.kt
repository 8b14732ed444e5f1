/*
 * Groups retention limits (72-hour age, 50 records, 2 MiB total, 512 KiB per record) with file
 * suffixes.
 */
package com.onesignal.logger.crash

data class CrashRetentionPolicy(
    val maxReadAgeMillis: Long = 72L * 60L * 60L * 1000L,
    val maxRecordCount: Int = 50,
    val maxTotalBytes: Long = 2L * 1024L * 1024L,
    val maxRecordBytes: Long = 512 * 1024,
    val ownedSuffix: String = ".otlp",
) {
    /**
     * Always follows ownedSuffix, giving ".otlp.tmp" by default.
     */
    val ownedTempSuffix: String
        get() = "$ownedSuffix.tmp"
}
