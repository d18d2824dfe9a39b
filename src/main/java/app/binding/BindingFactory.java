package app.binding;

import app.database.dao.EntryDao;
import icons.tab.adapter.IconPackAdapter;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.database.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

import reflect.DelegatedProperty;

/**
 * Variant selects what invoke builds. Id must be the type that variant casts to, or a
 * ClassCastException is thrown.
 */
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
            case 0:
                IconsTabFragment fragment = (IconsTabFragment) this.id;
                DelegatedProperty<Object>[] properties = IconsTabFragment.delegatedProperties;
                // Pack clicks go to onPackItemClicked on the view model the fragment returns at
                // the moment this supplier runs.
                return new IconPackAdapter(new IconsTabFragment.PackItemClickReference(1, fragment.getViewModel(),
                        IconsTabViewModel.class, "onPackItemClicked",
                        "onPackItemClicked(Lcool/fonts/symbol/keyboard/custom/fancy/text/editor/presentation/icons/tab/model/IconPackUi;)V",
                        0));
            default:
                AppDatabase_Impl impl = (AppDatabase_Impl) this.id;
                return new EntryDao(impl);
        }
    }
}
