/*
 * Draws the empty state of a barcode bottom sheet as one stacked node that holds an optional round
 * icon, an optional title, an optional subtitle and a start-scanning button tied to the click
 * callback. The visible flags on the SheetContent passed in decide which pieces appear, and that
 * same object supplies their colours and text styles. Every node makes its composerImpl calls in
 * the same order: a0, then k(nodeFactory) or j0, then measure policy, locals, key hash and
 * modifier, then its children, then p(true). Both previews reuse the view with a default
 * MultipleScanningMode sheet, and one of them hides the icon.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c

import io.gallero.sdk.ui_v2.barcode.common.R
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetContent

import unnamed.ButtonComponents
import unnamed.StyledTextResolver
import unnamed.StyledTextStyles
import unnamed.bj6
import unnamed.bz6
import unnamed.dc
import unnamed.f90
import unnamed.h90
import unnamed.i01
import unnamed.iw
import unnamed.j27
import unnamed.j6
import unnamed.jc0
import unnamed.ki2
import unnamed.n74
import unnamed.ne2
import unnamed.ni2
import unnamed.nj6
import unnamed.nl3
import unnamed.ol3
import unnamed.pc0
import unnamed.pd0
import unnamed.rc0
import unnamed.ry2
import unnamed.s44
import unnamed.s70
import unnamed.si0
import unnamed.tr1
import unnamed.tx6
import unnamed.v64
import unnamed.ve3
import unnamed.vn5
import unnamed.we3
import unnamed.wg6
import unnamed.wx
import unnamed.xe2
import unnamed.z73
import unnamed.zc0
import unnamed.zk5

/**
 * In defaults, the value 1 marks modifier as omitted, 2 marks content and 4 marks onClickCallback;
 * in changed, their caller flags sit under the masks 6, 0x30 and 0x180. A null modifier works only
 * when bit 1 of defaults is set, because the body applies !! after the defaults are resolved.
 */
fun BottomSheetEmptyView(
    modifier: ni2?,
    content: SheetContent,
    onClickCallback: (() -> Unit)?,
    composer: rc0,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as zc0
    composerImpl.Y(-429152402)
    // Bits of "defaults" mark parameters left at their default value; "dirty" collects the changed-parameter flags.
    val modifierDefault = defaults and 1
    var currentModifier = modifier
    var dirty: Int
    // Example: with defaults 0 and changed 384, the modifier slot gets 4 if composerImpl.f returns
    // true and 2 otherwise, so dirty is 388 or 386.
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
        dirty = dirty or (if (composerImpl.f(content)) 32 else 16)
    }
    val onClickDefault = defaults and 4
    var currentOnClick = onClickCallback
    if (onClickDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(onClickCallback)) 256 else 128)
    }
    // The mask 0x93 keeps bit 0 and the low bit of each slot, and 146 means modifier 2, content
    // 16, onClick 128 with bit 0 clear. With changed 384, modifier 2 and content 16, dirty is 402,
    // and 402 and 0x93 gives 146, so the body is skipped if composerImpl.A() also holds.
    if ((dirty and 0x93) == 146 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val emptyModifier: ni2 = ki2.a
        if (modifierDefault != 0) {
            currentModifier = emptyModifier
        }
        // A default onClick is an empty lambda that is stored on the first run, so later runs hand
        // the button the same instance.
        if (onClickDefault != 0) {
            composerImpl.W(1849434622)
            var remembered = composerImpl.L()
            if (remembered === pc0.a) {
                remembered = {}
                composerImpl.g0(remembered)
            }
            currentOnClick = remembered as () -> Unit
            composerImpl.p(false)
        }
        val columnModifier: ni2 = j6.B(b.g(c.j(currentModifier!!.e(c.c), 0.0f, 0.0f, 280.0f, 11), 40.0f), composerImpl, 48, 14)
        val horizontalAlignment: iw = i01.w
        val columnPolicy: h90 = f90.a(ne2.c, horizontalAlignment, composerImpl, 54)
        val columnKeyHash = bj6.a(composerImpl)
        val columnLocals: ry2 = composerImpl.l()
        val columnMaterialized: ni2 = nj6.c(composerImpl, columnModifier)
        val nodeFactory: pd0 = jc0.b
        composerImpl.a0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy: dc = jc0.f
        zk5.a(composerImpl, setMeasurePolicy, columnPolicy)
        val setLocals: dc = jc0.e
        zk5.a(composerImpl, setLocals, columnLocals)
        val setKeyHash: dc = jc0.i
        // The key hash is written only when S is set or when the stored value from L() differs
        // from it.
        if (composerImpl.S || composerImpl.L() != columnKeyHash) {
            si0.w(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        val setModifier: dc = jc0.c
        zk5.a(composerImpl, setModifier, columnMaterialized)
        composerImpl.W(-476480671)
        // When placeholderIcon.visible is false, this branch skips the icon node and also the
        // j27.a call with 24.0f that follows it. The icon node draws a drawable tinted with
        // placeholderIcon.color over a placeholderIconBackground circle.
        if (content.placeholderIcon.visible) {
            val iconSize: ni2 = c.g(emptyModifier, 100.0f)
            val circle: ve3 = we3.a
            val iconBackground: ni2 = a.b(wg6.a(iconSize, circle), content.placeholderIconBackground.colorOrPalette_WaAFU9c(composerImpl, 0), circle)
            val iconPolicy: xe2 = wx.e(i01.f_2, false)
            val iconKeyHash = bj6.a(composerImpl)
            val iconLocals: ry2 = composerImpl.l()
            val iconMaterialized: ni2 = nj6.c(composerImpl, iconBackground)
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            zk5.a(composerImpl, setMeasurePolicy, iconPolicy)
            zk5.a(composerImpl, setLocals, iconLocals)
            if (composerImpl.S || composerImpl.L() != iconKeyHash) {
                si0.w(iconKeyHash, composerImpl, iconKeyHash, setKeyHash)
            }
            zk5.a(composerImpl, setModifier, iconMaterialized)
            tr1.b(tx6.a(composerImpl, R.drawable.ic_multiple_barcodes_empty), null, null,
                content.placeholderIcon.color.colorOrPalette_WaAFU9c(composerImpl, 0), composerImpl, 48, 4)
            composerImpl.p(true)
            j27.a(composerImpl, c.c(emptyModifier, 24.0f))
        }
        // This call runs whether or not the icon branch was taken, so the group opened by
        // W(-476480671) is always closed. The title and subtitle groups follow the same pattern.
        composerImpl.p(false)
        composerImpl.W(-476460809)
        if (content.placeholderTitle.visible) {
            val title = StyledTextResolver.resolveText(content.placeholderTitle, composerImpl)
            // The title starts from field b of the nl3 read through ol3.a, and the subtitle starts
            // from field h. StyledTextStyles then adjusts each one for its own styled text.
            val titleStyle: n74 = StyledTextStyles.resolveStyle((composerImpl.j(ol3.a) as nl3).b.b, content.placeholderTitle, composerImpl)
            v64.b(title, null, content.placeholderTitle.color.colorOrPalette_WaAFU9c(composerImpl, 0), 0L, 0L, null, 0L,
                2, false, 1, 0, titleStyle, composerImpl, 0, 3120, 55290)
            j27.a(composerImpl, c.c(emptyModifier, 12.0f))
        }
        composerImpl.p(false)
        composerImpl.W(-476446156)
        if (content.placeholderSubtitle.visible) {
            val subtitle = StyledTextResolver.resolveText(content.placeholderSubtitle, composerImpl)
            val subtitleStyle: n74 = StyledTextStyles.resolveStyle((composerImpl.j(ol3.a) as nl3).b.h, content.placeholderSubtitle, composerImpl)
            v64.b(subtitle, null, content.placeholderSubtitle.color.colorOrPalette_WaAFU9c(composerImpl, 0), 0L, 0L,
                s44(3), 0L, 2, false, 5, 0, subtitleStyle, composerImpl, 0, 3120, 54778)
            j27.a(composerImpl, c.c(emptyModifier, 24.0f))
        }
        composerImpl.p(false)
        // The flag argument shifts the onClick bits of dirty (0x380) left by 12 into 0x380000 and
        // adds 6. Example: onClick bits of 128 become 524288, which gives 524294.
        ButtonComponents.ConfigurableButton(c.b(c.c(emptyModifier, 48.0f), 1.0f), content.startScanningButton, null, false, null,
            currentOnClick, null, null, composerImpl, ((dirty shl 12) and 0x380000) or 6, 444)
        composerImpl.p(true)
    }
    // When a scope is returned, its d lambda runs this function again with the current modifier
    // and click callback, with changed passed through bz6.a after bit 0 is set, and with the
    // original defaults.
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetEmptyView(currentModifier, content, currentOnClick, restartComposer, bz6.a(changed or 1), defaults)
        }
    }
}

/**
 * Previews the full empty state with the default MultipleScanningMode sheet content; it can skip
 * only when changed is 0 and composerImpl.A() holds.
 */
private fun BottomSheetEmptyPreview(composer: rc0, changed: Int) {
    val composerImpl = composer as zc0
    composerImpl.Y(-419696330)
    if (changed == 0 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val sheetContent = MultipleScanningMode().sheetContent
        val sheetColor = sheetContent.sheetColor.colorOrPalette_WaAFU9c(composerImpl, 0)
        val rectangle: s70 = vn5.a
        val previewModifier: ni2 = a.b(ki2.a, sheetColor, rectangle)
        composerImpl.W(1849434622)
        var remembered = composerImpl.L()
        if (remembered === pc0.a) {
            remembered = {}
            composerImpl.g0(remembered)
        }
        val onClick = remembered as () -> Unit
        composerImpl.p(false)
        // A changed value of 384 fills the onClick slot, so the view takes this remembered lambda
        // without asking composerImpl.h. A defaults value of 0 means all three arguments are used
        // as given.
        BottomSheetEmptyView(previewModifier, sheetContent, onClick, composerImpl, 384, 0)
    }
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetEmptyPreview(restartComposer, bz6.a(changed or 1))
        }
    }
}

private fun BottomSheetEmptyPreviewNoIcon(composer: rc0, changed: Int) {
    val composerImpl = composer as zc0
    composerImpl.Y(-1584901956)
    if (changed == 0 && composerImpl.A()) {
        io.gallero.sdk.ui_v2.barcode.common.R()
    } else {
        val sheetContent = MultipleScanningMode().sheetContent
        // This change applies only to this fresh MultipleScanningMode instance, so the view skips
        // the icon node and its j27.a call and begins with the title.
        sheetContent.placeholderIcon.visible = false
        val sheetColor = sheetContent.sheetColor.colorOrPalette_WaAFU9c(composerImpl, 0)
        val rectangle: s70 = vn5.a
        val previewModifier: ni2 = a.b(ki2.a, sheetColor, rectangle)
        composerImpl.W(1849434622)
        var remembered = composerImpl.L()
        if (remembered === pc0.a) {
            remembered = {}
            composerImpl.g0(remembered)
        }
        val onClick = remembered as () -> Unit
        composerImpl.p(false)
        BottomSheetEmptyView(previewModifier, sheetContent, onClick, composerImpl, 384, 0)
    }
    val scope: z73? = composerImpl.r()
    if (scope != null) {
        scope.d = { restartComposer, _ ->
            BottomSheetEmptyPreviewNoIcon(restartComposer, bz6.a(changed or 1))
        }
    }
}
