/*
 * Declares a single inject method that takes a BarcodeCameraTarget.
 */
package io.gallero.sdk.ui_v2.barcode.di.components

import unnamed.BarcodeCameraTarget

interface BarcodeCameraComponent {
    fun inject(component: BarcodeCameraTarget)
}
