/*
 * Delegates each measure call to the function held in a mutable field.
 */
package unnamed;

import kotlin.jvm.functions.Function3;

/**
 * Layout modifier that delegates measurement to a block.
 */
public final class MeasureModifier extends ControllerState implements ScanRequest {
    /**
     * Must be assigned before measure is called, or the call fails with NullPointerException.
     */
    public Function3 measure;

    @Override
    public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
        // The packed long constraints are boxed in a ConstraintsBox so they can be passed as the
        // block's third argument.
        return (MeasureResult) this.measure.invoke(scope, measurable, new ConstraintsBox(constraints));
    }

    @Override
    public final String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measure + ')';
    }
}
