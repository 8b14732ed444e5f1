/*
 * Composable content lambda that captures the settings for the default scanner controls and, when
 * invoked, either renders them or lets the composer skip the group.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ControlsContent extends Lambda implements Function2 {
    public final ControlsColors colorScheme;
    public final ControlsShape shape;
    public final boolean enabled;
    public final boolean showBorder;
    public final ControlsSlot content;


    public ControlsContent(boolean showBorder, boolean enabled, ControlsColors colorScheme, ControlsShape shape, ControlsSlot content) {
        super(2);
        this.showBorder = showBorder;
        this.enabled = enabled;
        this.colorScheme = colorScheme;
        this.shape = shape;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        ComposableContext $composer = (ComposableContext) o;
        int $changed = ((Number) o2).intValue();
        // Skipping happens only when the low two bits of $changed equal 2 and the composer reports
        // it may skip. For example, $changed 2 with skipping skips the group, and $changed 0
        // always renders.
        if ((3 & $changed) != 2 || !((DefaultComposer)$composer).isSkipping()) {
            // The two float arguments are passed as 0.0f, and the trailing int is a fixed flags
            // value.
            ScannerControls.DEFAULT.render(this.showBorder, this.enabled, this.colorScheme, this.shape, this.content, 0.0f, 0.0f, $composer, 12582912);
        } else {
            ((DefaultComposer)$composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

}
