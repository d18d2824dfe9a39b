/*
 * Supplies a new EntryDao built on the AppDatabase_Impl held in id each time invoke runs. The
 * stored variant does not change the result, because the switch has only a default branch.
 */
package app.binding;

import app.database.dao.EntryDao;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class BindingFactory implements Function0 {
    public final Object id;
    public final int variant;

    public BindingFactory(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            default:
                // id must be an AppDatabase_Impl, or this cast throws ClassCastException when
                // invoke runs.
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new EntryDao(impl);
        }
    }
}
