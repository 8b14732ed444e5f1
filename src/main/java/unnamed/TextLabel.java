package unnamed;

public final class TextLabel extends w85 {

    private static final TextLabel DEFAULT_INSTANCE;

    static {
        TextLabel textLabel = new TextLabel();
        DEFAULT_INSTANCE = textLabel;
        w85.d(TextLabel.class, textLabel);
    }

    private int bitField0;
    private float offsetX;
    private float offsetY;
    private float radius;

    public TextLabel() {
        text = "";
        scale = 1.0f;
        extras = EmptyProtoList.EMPTY;
    }

    private String text;

    private float scale;

    private ProtoFieldList extras;

    @Override
    public final Object i(int i, w85 arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                String typo = "";
                return new t95(DEFAULT_INSTANCE, "", new Object[]{typo, typo, typo, typo, typo, typo, typo});
            case 3:
                return new TextLabel();
            case 4:
                return new ProtoDefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
