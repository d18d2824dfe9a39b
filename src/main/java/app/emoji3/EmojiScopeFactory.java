/*
 * Creates an ItemModelProperty holding 0. The getClass() call fails fast with NullPointerException
 * on a null initializer.
 */
package app.emoji3;

import app.items.EmptyInitializer;
import app.items.ItemModelProperty;

public final class EmojiScopeFactory {
    public static ItemModelProperty create(EmptyInitializer initializer) {
        initializer.getClass();
        return new ItemModelProperty<>(0);
    }
}
