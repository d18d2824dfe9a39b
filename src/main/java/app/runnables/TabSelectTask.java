package app.runnables;

import app.catalog.ui.CatalogTab;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;


public final class TabSelectTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public TabSelectTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        // The kinds 0-2 that R8 merged in here ran InMobi, AppLovin and ironSource internals; they
        // are left out (those internals are in no served package).
        switch (i) {
            default:
                CatalogTabsContainerTabFragment fragment = (CatalogTabsContainerTabFragment) target;
                CatalogTab tab = (CatalogTab) argument;
                // The page index is the tab's ordinal, so the order of CatalogTab constants must
                // match the pager's page order. Passing false switches pages without a smooth
                // scroll.
                fragment.getBinding().viewPager.setCurrentItem(tab.ordinal(), false);
        }
    }
}
