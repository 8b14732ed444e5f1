@file:JvmName("SapManagerKt")

package io.gallero.sap

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.licensing.LicenseStatus

// A license counts as valid while it is active or in trial.
val LicenseInfo.isValid get() = status == LicenseStatus.OKAY || status == LicenseStatus.TRIAL
