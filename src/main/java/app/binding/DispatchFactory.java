/*
 * Defers building a KeyWordDao_Impl until invoke is called, and builds a fresh one on every call
 * from the database object captured at construction.
 */
package app.binding;

import app.database.dao.KeyWordDao_Impl;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DispatchFactory implements Function0 {
    public final Object id;
    public final int variant;

    /**
     * obj must be an AppDatabase_Impl. Its type is checked only by the cast inside invoke, not
     * here.
     */
    public DispatchFactory(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            default:
                // Every variant, unexpected values included, builds a KeyWordDao.
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new KeyWordDao_Impl(impl);
        }
    }
}
