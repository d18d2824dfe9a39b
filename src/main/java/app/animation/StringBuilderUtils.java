/*
 * Appends a boolean and then a char to a builder, and returns its contents.
 */
package app.animation;

public final class StringBuilderUtils {
    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }
}
