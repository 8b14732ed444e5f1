/*
 * Creates lazy value holders around an initializer function, choosing the holder class by
 * thread-safety mode.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public abstract class PainterFactory {
    /**
     * getClass rejects a null function with NullPointerException before it is wrapped in
     * LazyValue.
     */
    public static LazyValue createDefaultPainter(Function0 drawAction) {
        drawAction.getClass();
        return new LazyValue(drawAction);
    }

    // Picks the holder implementation by the mode's ordinal.
    public static ValueProvider createPainter(ThreadSafetyMode painterType, Function0 drawBlock) {
        // The two non-default holders start with their value set to this shared UNINITIALIZED
        // marker.
        SharedSingletons mainScopeExceptionHandler = SharedSingletons.UNINITIALIZED;
        int iOrdinal = painterType.ordinal();
        // Ordinal 0 gives the same LazyValue as createDefaultPainter.
        if (iOrdinal == 0) {
            return new LazyValue(drawBlock);
        }
        if (iOrdinal == 1) {
            // Ordinal 1 gives a PublicationLazyValue and ordinal 2, below, an UnsafeLazyValue,
            // each holding the initializer.
            PublicationLazyValue publicationLazyValue = new PublicationLazyValue();
            publicationLazyValue.initializer = drawBlock;
            publicationLazyValue.value = mainScopeExceptionHandler;
            return publicationLazyValue;
        }
        // Any other ordinal is passed to throwNoBranchMatched; null is returned only if that call
        // returns.
        if (iOrdinal != 2) {
            ErrorHandler.throwNoBranchMatched();
            return null;
        }
        UnsafeLazyValue unsafeLazyValue = new UnsafeLazyValue();
        unsafeLazyValue.initializer = drawBlock;
        unsafeLazyValue.value = mainScopeExceptionHandler;
        return unsafeLazyValue;
    }
}
