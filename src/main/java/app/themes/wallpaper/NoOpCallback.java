package app.themes.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback that does nothing and returns {@link Unit}. */
public final class NoOpCallback implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        // Always returns Unit and has no side effects.
        return Unit.INSTANCE;
    }
}
