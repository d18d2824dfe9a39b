/*
 * Creates a new UnicodeFontDaoImpl over the stored database on each invoke, so repeated calls give
 * distinct DAO objects.
 */
package app.fonts.di;

import app.database.dao.UnicodeFontDaoImpl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

/**
 * Every caseIndex expects an AppDatabase_Impl.
 */
public final class DatabaseDaoProvider implements Function0 {
    public final Object database;
    public final int caseIndex;

    public DatabaseDaoProvider(Object obj,
                               int i) {
        this.caseIndex = i;
        this.database = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            default:
                // Any other target type fails here with ClassCastException, while a null target
                // passes the cast and reaches the constructor as null.
                AppDatabase_Impl db = (AppDatabase_Impl) database;
                return new UnicodeFontDaoImpl(db);
        }
    }
}
