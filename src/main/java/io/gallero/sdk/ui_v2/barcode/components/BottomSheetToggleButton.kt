/*
 * Draws the sheet's toggle button: an outer node sized from bottomSheetToggleButtonLayoutHeight
 * and buttonBottomPadding, an inner node aligned with center, and inside it a round button
 * coloured from the BadgedButton. A count badge is added when totalBarcodeCount.value is above
 * zero. The count is read again each time the body runs, and the badge switches to OvalShape once
 * the count passes 9. The outer, inner and badge nodes nest three deep, and each keeps the call
 * order a0, k or j0, policy, locals, key hash, modifier, children, p(true). The two previews show
 * counts of 7 and 33.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import androidx.compose.runtime.d

import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.BadgedButton

import unnamed.ab2
import unnamed.bj6
import unnamed.bz6
import unnamed.dc
import unnamed.i01
import unnamed.im2
import unnamed.is6
import unnamed.jc0
import unnamed.ki2
import unnamed.kw
import unnamed.ni2
import unnamed.nj6
import unnamed.nl3
import unnamed.ol3
import unnamed.pc0
import unnamed.pd0
import unnamed.qx
import unnamed.rc0
import unnamed.ry2
import unnamed.si0
import unnamed.v64
import unnamed.ve3
import unnamed.we3
import unnamed.wg6
import unnamed.wx
import unnamed.xe2
import unnamed.xi6
import unnamed.z73
import unnamed.zc0
import unnamed.zk5
import unnamed.zx1
import unnamed.zx2
import unnamed.zy3

/**
 * This value is public, unlike the two sizes below, and is passed to c.c in layoutModifier after
 * c.b with 1.0f.
 */
val bottomSheetToggleButtonLayoutHeight = 130.0f

/**
 * This is the fourth value given to b.k with mask 7, and the only non-zero one of the four.
 */
private val buttonBottomPadding = 40.0f

/**
 * This is passed to c.g for the button before its shape and background are applied.
 */
private val buttonSize = 66.0f

// Rounded shape with 50 % corners, used for badges with two-digit counts.
private val OvalShape: ve3 = zx2(50.0f).let { corner -> ve3(corner, corner, corner, corner) }

/**
 * In defaults, the bits 1, 2, 4 and 8 mark modifier, button, totalBarcodeCount and onClickCallback
 * as omitted, and their changed masks are 6, 0x30, 0x180 and 0xc00. A null modifier works only
 * when bit 1 of defaults is set, because of the !! below.
 */
fun BottomSheetToggleButton(
    modifier: ni2?,
    button: BadgedButton,
    totalBarcodeCount: zy3<Int>,
    onClickCallback: () -> Unit,
    composer: rc0,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as zc0
    composerImpl.Y(279346474)
    // Bits of "defaults" mark parameters left at their default value; "dirty" collects the changed-parameter flags.
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty: Int
    if (modifierDefault != 0) {
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(button)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(totalBarcodeCount)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.h(onClickCallback)) 2048 else 1024)
    }
    // 1170 is 2 + 16 + 128 + 1024, so each slot must report its low value and bit 0 must be clear.
    // Example from the previews: changed 3456 with defaults 1 and a button slot of 16 gives dirty
    // 3478, and 3478 and 0x493 gives 1170.
    if ((dirty and 0x493) == 1170 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val emptyModifier: ki2 = ki2.a
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        val layoutModifier: ni2 = b.k(c.c(c.b(currentModifier!!, 1.0f), bottomSheetToggleButtonLayoutHeight), 0.0f, 0.0f, 0.0f,
            buttonBottomPadding, 7)
        val outerPolicy: xe2 = wx.e(i01.i, false)
        val outerKeyHash = bj6.a(composerImpl)
        val outerLocals: ry2 = composerImpl.l()
        val outerMaterialized: ni2 = nj6.c(composerImpl, layoutModifier)
        val nodeFactory: pd0 = jc0.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy: dc = jc0.f
        zk5.a(composerImpl, setMeasurePolicy, outerPolicy)
        val setLocals: dc = jc0.e
        zk5.a(composerImpl, setLocals, outerLocals)
        val setKeyHash: dc = jc0.i
        // Here the stored key hash is compared with zx1.a rather than with !=, and si0.w runs when
        // S is set or the two differ.
        if (composerImpl.S || !zx1.a(composerImpl.L(), outerKeyHash)) {
            si0.w(outerKeyHash, composerImpl, outerKeyHash, setKeyHash)
        }
        val setModifier: dc = jc0.c
        zk5.a(composerImpl, setModifier, outerMaterialized)
        val center: kw = i01.b
        val innerPolicy: xe2 = wx.e(center, false)
        val innerKeyHash = bj6.a(composerImpl)
        val innerLocals: ry2 = composerImpl.l()
        val innerMaterialized: ni2 = nj6.c(composerImpl, emptyModifier)
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        zk5.a(composerImpl, setMeasurePolicy, innerPolicy)
        zk5.a(composerImpl, setLocals, innerLocals)
        if (composerImpl.S || !zx1.a(composerImpl.L(), innerKeyHash)) {
            si0.w(innerKeyHash, composerImpl, innerKeyHash, setKeyHash)
        }
        zk5.a(composerImpl, setModifier, innerMaterialized)
        composerImpl.W(-1568105692)
        // When visible is false, neither the button nor its badge is emitted, but the outer and
        // inner nodes still are.
        if (button.visible) {
            val sizedModifier: ni2 = c.g(emptyModifier, buttonSize)
            // This is a var so the badge can replace it with OvalShape; the button always keeps
            // we3.a.
            var shape: ve3 = we3.a
            val buttonModifier: ni2 = a.b(wg6.a(sizedModifier, shape), button.backgroundColor.colorOrPalette_WaAFU9c(composerImpl, 0), shape)
            composerImpl.W(5004770)
            // This is true only when the onClick slot under mask 0x1c00 holds 2048, and then a new
            // wrapper lambda replaces the stored one. With the previews' 3456 the slot holds 3072,
            // so the wrapper is built once and then reused.
            val onClickChanged = (dirty and 0x1c00) == 2048
            var remembered = composerImpl.L()
            if (onClickChanged || remembered === pc0.a) {
                remembered = { onClickCallback() }
                composerImpl.g0(remembered)
            }
            val onButtonClick = remembered as () -> Unit
            composerImpl.p(false)
            // The content passed to is6.a is xi6.b applied to qx(button), together with the
            // remembered click lambda and buttonModifier.
            is6.a(onButtonClick, buttonModifier, false, xi6.b(881745159, qx(button), composerImpl), composerImpl, 24576, 12)
            // Example: a count of 0 draws no badge, a count of 7 keeps the we3.a shape, and a
            // count of 33 is above 9 and so uses OvalShape.
            if (totalBarcodeCount.value > 0) {
                if (totalBarcodeCount.value > 9) {
                    shape = OvalShape
                }
                // The badge background comes from badgeBackgroundColor on the chosen shape,
                // followed by b.i with 6.5f and mask 2. The result is then aligned with center.
                val badgeModifier: ni2 = b.i(a.b(wg6.a(emptyModifier, shape), button.badgeBackgroundColor.colorOrPalette_WaAFU9c(composerImpl, 0), shape),
                    6.5f, 0.0f, 2)
                val alignedBadge: ni2 = androidx.compose.foundation.layout.a.a.a(badgeModifier, center)
                val badgePolicy: xe2 = wx.e(i01.f_2, false)
                val badgeKeyHash = bj6.a(composerImpl)
                val badgeLocals: ry2 = composerImpl.l()
                val badgeMaterialized: ni2 = nj6.c(composerImpl, alignedBadge)
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                zk5.a(composerImpl, setMeasurePolicy, badgePolicy)
                zk5.a(composerImpl, setLocals, badgeLocals)
                if (composerImpl.S || !zx1.a(composerImpl.L(), badgeKeyHash)) {
                    si0.w(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
                }
                zk5.a(composerImpl, setModifier, badgeMaterialized)
                // The text is the count as a decimal string, for example "33", drawn in
                // badgeForegroundColor. Its style is field c taken directly from the nl3 read
                // through ol3.a, not through StyledTextStyles.
                v64.b(totalBarcodeCount.value.toString(), null,
                    button.badgeForegroundColor.colorOrPalette_WaAFU9c(composerImpl, 0), 0L, 0L, null, 0L, 0, false,
                    1, 0, (composerImpl.j(ol3.a) as nl3).b.c, composerImpl, 0, 3072, 57338)
                composerImpl.p(true)
            }
        }
        // This call closes the W(-1568105692) group, and the next two close the inner node and
        // then the outer node, in the reverse of the order they were opened.
        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(true)
    }
    // The d lambda runs the function again with the same four arguments, with bit 0 of changed set
    // through bz6.a, and with the original defaults.
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetToggleButton(currentModifier, button, totalBarcodeCount, onClickCallback, restartComposer, bz6.a(changed or 1), defaults)
        }
    }
}

private fun BottomSheetToggleButtonPreview(composer: rc0, changed: Int) {
    val composerImpl = composer as zc0
    composerImpl.Y(-479898149)
    if (changed == 0 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val listButton = MultipleScanningMode().sheet.listButton
        composerImpl.W(1849434622)
        var rememberedCount = composerImpl.L()
        val empty: ab2 = pc0.a
        if (rememberedCount === empty) {
            // d.h(7) runs only while the slot still holds pc0.a, so later runs keep the stored im2
            // and do not reset it to 7.
            rememberedCount = d.h(7)
            composerImpl.g0(rememberedCount)
        }
        val count = rememberedCount as im2
        // The value from si0.i is checked against the same pc0.a marker as the count.
        var rememberedClick = si0.i(composerImpl, false, 1849434622)
        if (rememberedClick === empty) {
            rememberedClick = {}
            composerImpl.g0(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        composerImpl.p(false)
        // A changed value of 3456 fills the count slot and the click slot (0x180 and 0xc00), and a
        // defaults value of 1 replaces the null modifier with ki2.a.
        BottomSheetToggleButton(null, listButton, count, onClick, composerImpl, 3456, 1)
    }
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetToggleButtonPreview(restartComposer, bz6.a(changed or 1))
        }
    }
}

private fun BottomSheetToggleButtonPreviewBigCount(composer: rc0, changed: Int) {
    val composerImpl = composer as zc0
    composerImpl.Y(1768088618)
    if (changed == 0 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val listButton = MultipleScanningMode().sheet.listButton
        composerImpl.W(1849434622)
        var rememberedCount = composerImpl.L()
        val empty: ab2 = pc0.a
        if (rememberedCount === empty) {
            // Because 33 is above 9, this preview draws its badge with OvalShape.
            rememberedCount = d.h(33)
            composerImpl.g0(rememberedCount)
        }
        val count = rememberedCount as im2
        var rememberedClick = si0.i(composerImpl, false, 1849434622)
        if (rememberedClick === empty) {
            rememberedClick = {}
            composerImpl.g0(rememberedClick)
        }
        val onClick = rememberedClick as () -> Unit
        composerImpl.p(false)
        BottomSheetToggleButton(null, listButton, count, onClick, composerImpl, 3456, 1)
    }
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetToggleButtonPreviewBigCount(restartComposer, bz6.a(changed or 1))
        }
    }
}
