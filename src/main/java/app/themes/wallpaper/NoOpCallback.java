package app.themes.wallpaper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import reflect.KProperty;

/** Callback that does nothing and returns {@link Unit}. */
public final class NoOpCallback implements Function0 {
    @Override
    public final Object invoke() {
        KProperty<Object>[] properties = WallpaperTabFragment.properties;
        // Always returns Unit and has no side effects.
        return Unit.INSTANCE;
    }
}
