package unnamed;

public final class ViewportBounds extends w85 {
    private float offsetX;

    private int bitField0;

    private float offsetY;

    private float width;

    private float height;


    private static final ViewportBounds DEFAULT_INSTANCE;

    static {
        ViewportBounds viewportBounds = new ViewportBounds();
        DEFAULT_INSTANCE = viewportBounds;
        w85.d(ViewportBounds.class, viewportBounds);
    }

    private byte mode;


    public ViewportBounds() {
        this.mode = (byte) 2;
    }

    @Override
    public final Object i(int i, w85 arg) {
        switch (i - 1) {
            case 0: {
                return this.mode;
            }
            case 2: {
                return new t95(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "", ""});
            }
            case 3: {
                return new ViewportBounds();
            }
            case 4: {
                return new ProtoDefaultInstance(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                mode = arg == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

}
