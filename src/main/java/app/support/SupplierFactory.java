/*
 * Builds, by variant, either a SettingPropertyDao over the database or a PrioritizedList from a
 * popup set's main and relevant keys. Variant 1 takes the database branch. Variant 0 and every
 * other value take the popup branch, so id must match that branch's cast.
 */
package app.support;

import app.database.dao.SettingPropertyDao;
import app.keyboard.popup.PrioritizedList;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.popup.PopupSet;

import kotlin.jvm.functions.Function0;

public final class SupplierFactory implements Function0 {
    public final Object id;
    public final int variant;

    public SupplierFactory(Object obj, int i) {
        this.variant = i;
        this.id = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 1:
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new SettingPropertyDao(impl);
            default:
                // A null main key gives an empty list rather than a list holding null.
                PopupSet set = (PopupSet) this.id;
                PopupSet.Companion companion = PopupSet.Companion;
                // The first argument is null. The main key goes through listOfNotNull, and the
                // relevant keys are passed as they are.
                return new PrioritizedList<>(null, kotlin.collections.CollectionsKt.listOfNotNull(set.getMain()), set.getRelevant());
        }
    }
}
