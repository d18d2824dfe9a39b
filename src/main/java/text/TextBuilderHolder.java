package text;

/**
 * A holder class for a reusable {@link StringBuilder} instance. Provides a method to reset
 * and retrieve the underlying {@link StringBuilder}.
 */
public final class TextBuilderHolder {

    /**
     * The underlying {@link StringBuilder} instance.
     */
    public final StringBuilder builder = new StringBuilder();

    /**
     * Resets the {@link StringBuilder} by setting its length to zero and returns the reset builder.
     *
     * @return the reset {@link StringBuilder}
     */
    public final StringBuilder reset() {
        final StringBuilder sb = builder;
        // Every call returns the same builder, so text from the previous use is erased. Callers
        // must finish with that text first.
        sb.setLength(0);
        return sb;
    }
}
