package compose;

import compose.f0_2;

/**
 * Passes floats through unchanged, e.g. 2.5f stays 2.5f, as do NaN and infinities.
 */
public final class IdentityConverter implements f0_2 {
    public IdentityConverter() {
    }

    /**
     * Returns the given value unchanged.
     */
    @Override
    public final float a(float f) {
        return f;
    }
}
