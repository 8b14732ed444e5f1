package io.gallero.sdk.barcode;

public abstract class b {
    /**
     * Appends the four values in argument order with no separators.
     */
    public static void a(StringBuilder sb, String name, boolean value, String text, int number) {
        sb.append(name);
        sb.append(value);
        sb.append(text);
        sb.append(number);
    }
}
