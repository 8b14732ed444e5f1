package unnamed;

/**
 * The focus mode of FocusCameraView with no tap rectangle: the centred default area.
 */
public final class EmptyResult {
    public static final EmptyResult INSTANCE = new EmptyResult();

    private EmptyResult() {
    }
}
