/*
 * Returns, on each invoke, a DAO read from the database field of the stored AppComponentsImpl; the
 * lookup is repeated on every call, not cached.
 */
package app.fonts.di;

import app.di2.AppComponentsImpl;

import kotlin.jvm.functions.Function0;

/**
 * Every caseIndex reads the font DAO from AppComponentsImpl's database.
 */
public final class ServiceProvider12 implements Function0 {
    public final Object target;
    public final int caseIndex;

    public ServiceProvider12(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            default:
                // Throws ClassCastException for any other target type, and NullPointerException
                // when the target or its database is null.
                return ((AppComponentsImpl) target).database.unicodeFontCategoryDao();
        }
    }
}
