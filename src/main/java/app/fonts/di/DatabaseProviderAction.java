/*
 * Builds one of two objects from the stored target on demand: a category DAO over a database, or a
 * RalvaLiaAdapter over an ItemActionHandler bound to a setup fragment. Nothing is cached, and each
 * invoke constructs fresh objects.
 */
package app.fonts.di;

import app.database.dao.UnicodeFontCategoryDaoImpl;
import actions.ItemActionHandler;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import ralvalia.RalvaLiaAdapter;

import kotlin.jvm.functions.Function0;

/**
 * Two cases keyed by caseIndex, each casting target to a different type; a mismatched target
 * throws ClassCastException.
 */
public final class DatabaseProviderAction implements Function0 {
    public final Object target;
    public final int caseIndex;

    public DatabaseProviderAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            // Only index 2 takes the DAO path; 0, 1 and every other value fall to the adapter
            // branch.
            case 2:
                AppDatabase_Impl db = (AppDatabase_Impl) target;
                return new UnicodeFontCategoryDaoImpl(db);
            default:
                return new RalvaLiaAdapter(
                        new ItemActionHandler((ObleNexSetupFragment) target));
        }
    }
}
