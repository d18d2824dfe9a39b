/*
 * Supplies one of two shared singletons, chosen by the index given at construction.
 */
package defaults;

import app.draw.Placeholder;
import kotlin.jvm.functions.Function0;

public final class ConstantSupplier implements Function0 {
    public final int index;

    public ConstantSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {

        // Index 0 yields DefaultValue.INSTANCE; every other index, negatives included, yields
        // Placeholder.Empty.INSTANCE.
        switch (this.index) {
            case 0: {
                return DefaultValue.INSTANCE;
            }
            default: {
                return Placeholder.Empty.INSTANCE;
            }
        }
    }
}
