package unnamed;

public final class BooleanValue implements ValueState {
    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return value ? Boolean.TRUE : Boolean.FALSE;
    }
}
