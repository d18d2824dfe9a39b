package app.text;

public final class TextPadder {
    /**
     * Returns [text] with [prefix] before it and [suffix] after it
     **/
    public static String pad(final char suffix, final String prefix, final String text) {
        // For example, pad(' ', " ", "id") returns " id ".
        return new StringBuilder(prefix).append(text).append(suffix).toString();
    }
}
