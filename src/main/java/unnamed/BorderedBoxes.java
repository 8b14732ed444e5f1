/*
 * Builds composable surfaces. surface and clickableSurface each record which arguments changed and
 * skip when none did. Otherwise they add their own elevation to the inherited absolute elevation
 * and provide that total and a content color to a content lambda. surfaceModifier builds the
 * shadow, optional border and clip chain for such a surface. surfaceColorAtElevation picks the
 * fill color, tinting the palette's surface color on dark palettes. Both composables register a
 * restart lambda with the same arguments, so recomposition can call them again.
 */
package unnamed;

import androidx.compose.foundation.BorderModifierNodeElement;

import kotlin.jvm.functions.Function0;

public abstract class BorderedBoxes {
    /**
     * i carries the caller's change flags and i2 marks defaulted parameters: bit 2 the shape, 8
     * the fourth argument, 16 the border and 32 the elevation f.
     */
    public static final void surface(ComposeModifier composeModifier, ComposeShape brush, long j, long borderColor, StrokeSpec border, float f, ComposableContent content, ComposableContext composableContext, int i, int i2) {
        int i3;
        ComposeShape brush2;
        ComposerEngine p = (ComposerEngine) composableContext;
        p.startRestartGroup(1412203386);
        // Each parameter owns a slot of bits in i3. When the caller left that slot empty, the
        // composer is asked and the slot gets its changed or unchanged value, for example 4 or 2
        // for the first slot.
        if ((i & 6) == 0) {
            i3 = (p.changed(composeModifier) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
            brush2 = brush;
        } else if ((i & 48) == 0) {
            brush2 = brush;
            i3 |= p.changed(brush2) ? 32 : 16;
        } else {
            brush2 = brush;
        }
        if ((i & 384) == 0) {
            i3 |= p.changedLong(j) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            // A defaulted fourth argument is always recorded as unchanged, because its value is
            // recomputed from j further down.
            i3 |= ((i2 & 8) == 0 && p.changedLong(borderColor)) ? 2048 : 1024;
        }
        if ((i2 & 16) != 0) {
            i3 |= 24576;
        } else if ((i & 24576) == 0) {
            i3 |= p.changed(border) ? 16384 : 8192;
        }
        if ((i2 & 32) != 0) {
            i3 |= 196608;
        } else if ((196608 & i) == 0) {
            i3 |= p.changedFloat(f) ? 131072 : 65536;
        }
        int i4 = (1572864 & i) == 0 ? i3 | (p.changedInstance(content) ? 1048576 : 524288) : i3;
        // When the mask shows that no tracked argument changed and the composer is skipping, the
        // whole body is skipped and the previous output stays.
        if ((599187 & i4) == 599186 && p.getSkipping()) {
            p.skipToGroupEnd();
        } else {
            p.startDefaults();
            // Bit 1 of i means the defaults were already resolved, so the default block is skipped
            // unless the composer has invalidated them.
            if ((i & 1) != 0 && !p.getDefaultsInvalid()) {
                p.skipToGroupEnd();
            } else {
                if ((i2 & 2) != 0) {
                    brush2 = RectangleShapes.RECTANGLE;
                }
                if ((i2 & 8) != 0) {
                    // The fourth argument defaults to the content color that matches j. It is what
                    // gets provided as the local content color, not drawn as a border.
                    borderColor = ColorSchemeLocals.contentColorFor(j, p);
                }
                if ((i2 & 16) != 0) {
                    border = null;
                }
                if ((i2 & 32) != 0) {
                    f = 0.0f;
                }
            }
            p.endDefaults();
            // Elevations add up down the tree: with f of 2 inside a parent providing 4, thickness
            // is 6, and children read 6.
            float thickness = f + ((DpValue) p.consume(ElevationLocals.LOCAL_ABSOLUTE_ELEVATION)).value;
            ProvidedLocalValue value = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(borderColor));
            // The content lambda gets both thickness and f, while the children inside it see only
            // the accumulated thickness through the local.
            LocalProviders.provide(new ProvidedLocalValue[]{value, ElevationLocals.LOCAL_ABSOLUTE_ELEVATION.provides(new DpValue(thickness))}, ComposableLambdaFactory.create(-1822160838, new SurfaceContentLambda(composeModifier, brush2, j, thickness, border, f, content), p), p, 56);
        }
        RestartScope restartScope = p.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda keeps the original i and i2, so a later recomposition repeats the
            // same change and default handling.
            restartScope.updateBlock = new SurfaceRestartLambda(composeModifier, brush2, j, borderColor, border, f, content, i, i2);
        }
    }

    /**
     * Unlike surface, this takes no default mask, so every argument must be passed and the default
     * block can only skip. j2 is provided as the content color.
     */
    public static final void clickableSurface(Function0 action0Wrapper, ComposeModifier modifier, boolean z, ComposeShape brush, long j, long j2, StrokeSpec border, float f, FlowHolder flowHolder, ComposableContent content, ComposableContext composableContext, int i) {
        int i1;
        ComposerEngine p = (ComposerEngine) composableContext;
        p.startRestartGroup(1560876237);
        if ((i & 6) == 0) {
            i1 = (p.changedInstance(action0Wrapper) ? 4 : 2) | i;
        } else {
            i1 = i;
        }
        if ((i & 48) == 0) {
            i1 |= p.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i1 |= p.changedBoolean(z) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i1 |= p.changed(brush) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i1 |= p.changedLong(j) ? 16384 : 8192;
        }
        if ((196608 & i) == 0) {
            i1 |= p.changedLong(j2) ? 131072 : 65536;
        }
        if ((1572864 & i) == 0) {
            i1 |= p.changed(border) ? 1048576 : 524288;
        }
        if ((12582912 & i) == 0) {
            i1 |= p.changedFloat(f) ? 8388608 : 4194304;
        }
        if ((100663296 & i) == 0) {
            i1 |= p.changed(flowHolder) ? 67108864 : 33554432;
        }
        if ((805306368 & i) == 0) {
            i1 |= p.changedInstance(content) ? 536870912 : 268435456;
        }
        if ((306783379 & i1) == 306783378 && p.getSkipping()) {
            p.skipToGroupEnd();
        } else {
            p.startDefaults();
            if ((i & 1) != 0 && !p.getDefaultsInvalid()) {
                p.skipToGroupEnd();
            }
            p.endDefaults();
            float thickness = f + ((DpValue) p.consume(ElevationLocals.LOCAL_ABSOLUTE_ELEVATION)).value;
            ProvidedLocalValue value = ContentColorLocals.LOCAL_CONTENT_COLOR.provides(new ColorValue(j2));
            // flowHolder, z and action0Wrapper are passed on only to the content lambda; this
            // method does not read them itself.
            LocalProviders.provide(new ProvidedLocalValue[]{value, ElevationLocals.LOCAL_ABSOLUTE_ELEVATION.provides(new DpValue(thickness))}, ComposableLambdaFactory.create(2031491085, new ClickableSurfaceContentLambda(modifier, brush, j, thickness, border, f, flowHolder, z, action0Wrapper, content), p), p, 56);
        }
        RestartScope restartScope = p.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new ControlPanelLambda(action0Wrapper, modifier, z, brush, j, j2, border, f, flowHolder, content, i);
        }
    }

    public static final ComposeModifier surfaceModifier(ComposeModifier composeModifier, ComposeShape shape, long j, StrokeSpec stroke, float f) {
        // Order matters here: first the shadow, then the border, then a.b with j and shape, and
        // last the clip around the whole chain.
        ComposeModifier shadowed = ShadowModifiers.shadow(composeModifier, f, shape, 24);
        ComposeModifier borderModifier;
        if (stroke != null) {
            float width = stroke.width;
            StrokeBrush strokeBrush = stroke.brush;
            borderModifier = new BorderModifierNodeElement(width, strokeBrush, shape);
        } else {
            // Without a stroke, the identity modifier leaves the chain as it is.
            borderModifier = IdentityModifier.INSTANCE;
        }
        return ClipModifiers.clip(androidx.compose.foundation.a.b(shadowed.then(borderModifier), j, shape), shape);
    }

    public static final long surfaceColorAtElevation(long j, OverlayProvider overlay, float f, ComposerEngine composer) {
        CompositionLocalKey colorsLocal = ColorSchemeLocals.LOCAL_COLORS;
        // Only the palette's own surface color, and only with a non-null overlay, can be tinted;
        // any other color comes back unchanged.
        if (ColorValue.equalsColor(j, ((ColorPalette) composer.consume(colorsLocal)).surface()) && overlay != null) {
            composer.startReplaceGroup(1082171732);
            composer.startReplaceGroup(-1687113661);
            ColorPalette palette = (ColorPalette) composer.consume(colorsLocal);
            // Dark palettes tint elevated surfaces with the content color.
            if (Float.compare(f, 0) > 0 && !palette.isLight()) {
                composer.startReplaceGroup(1169013963);
                CompositionLocalKey overlayLocal = ElevationLocals.LOCAL_ELEVATION_OVERLAY;
                // Worked example: for f of 3, ln 4 is about 1.386, and times 4.5 that gives about
                // 6.24. The content color is then laid over j at alpha (2 + 6.24) / 100, about
                // 0.082. An f of 0 or a light palette leaves j as it is.
                float alpha = ((float) Math.log(f + 1.0f)) * 4.5f;
                j = ColorMath.compositeOver(ColorValue.withAlpha((2.0f + alpha) / 100.0f, ColorSchemeLocals.contentColorFor(j, composer)), j);
                composer.end(false);
            } else {
                composer.startReplaceGroup(1169152471);
                composer.end(false);
            }
            // Each replace group started above is closed here in reverse order on both branches,
            // which keeps the composer's group nesting balanced.
            composer.end(false);
            composer.end(false);
            return j;
        }
        composer.startReplaceGroup(1082239839);
        composer.end(false);
        return j;
    }
}
