package app.text;

public final class HexFormatter {
    /**
     * Appends [value]'s hexadecimal representation to the [builder]
     * and returns the builder's contents
     **/
    public static String appendHex(final int value, final StringBuilder builder) {
        // Lowercase with no prefix, and negatives use two's complement: 255 gives "ff", -1 gives
        // "ffffffff". The builder itself is changed.
        builder.append(Integer.toHexString(value));
        return builder.toString();
    }
}
