package app.text;

public final class TextConcatenator {
    /**
     * Returns the source string [s] followed by the provided [value]
     **/
    public static String concat(final int value, final String s) {
        // Value goes after s. For example, concat(7, "id") returns "id7". A null s throws
        // NullPointerException.
        return new StringBuilder(s).append(value).toString();
    }
}
