/*
 * Returns the theme DAO from an AppComponentsImpl's database. kind is stored, but every value
 * takes the default branch, so target must be an AppComponentsImpl.
 */
package app.animation;

import kotlin.jvm.functions.Function0;
import app.di2.AppComponentsImpl;

public final class TaggedFocusSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public TaggedFocusSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
    switch (kind) {
    default:
        return ((AppComponentsImpl) target).database.themeDao();
    }
    }
}
