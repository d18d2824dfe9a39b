/*
 * Folds an int into a running hash: combineHash(5, 7, 31) gives (7 + 5) * 31 = 372, with int
 * overflow wrapping.
 */
package app.lifecycle.support;

public final class HashCombiner {
    public static int combineHash(int hashCode, int previousHashCode, int multiplier) {
        return (previousHashCode + Integer.hashCode(hashCode)) * multiplier;
    }
}
