package app.fonts.di;

import androidx.compose.runtime.c_2;
import app.database.dao.UnicodeFontCategoryDaoImpl;
import actions.ItemActionHandler;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.icons.install.ObleNexSetupFragment;
import ralvalia.RalvaLiaAdapter;

import i20.m_2;

import kotlin.jvm.functions.Function0;

/**
 * Four cases keyed by caseIndex, each casting target to a different type; a mismatched target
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
            case 0:
                return AppModuleProviders.resultForDatabaseProviderAction((AppModuleProviders) target);
            case 1:
                return ((c_2) target).Z();
            case 2:
                AppDatabase_Impl db = (AppDatabase_Impl) target;
                // Builds a new category DAO on each call.
                return new UnicodeFontCategoryDaoImpl(db);
            default:
                m_2<Object>[] properties =
                        ObleNexSetupFragment.viewProperties;
                // Each call creates a new adapter, bound to the fragment through its action
                // handler.
                return new RalvaLiaAdapter(
                        new ItemActionHandler((ObleNexSetupFragment) target));
        }
    }
}
