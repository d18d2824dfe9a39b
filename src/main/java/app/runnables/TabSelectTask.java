package app.runnables;

import com.applovin.impl.fi_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.q1_2;
import com.ironsource.zj_2;
import com.unity3d.mediation.LevelPlayAdInfo;

import app.catalog.ui.CatalogTab;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.catalog.CatalogTabsContainerTabFragment;

import reflection.PropertyReference;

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
        // Four kinds share the same two fields, and each branch casts them to its own pair of
        // types.
        switch (i) {
            case 0:
                q1_2.a((q1_2) target, (AdMetaInfo) argument);
                return;
            case 1:
                fi_2.c((fi_2) target, (fi_2.b_2) argument);
                return;
            case 2:
                zj_2.t((zj_2) target, (LevelPlayAdInfo) argument);
                return;
            default:
                CatalogTabsContainerTabFragment fragment = (CatalogTabsContainerTabFragment) target;
                CatalogTab tab = (CatalogTab) argument;
                PropertyReference<Object>[] properties = CatalogTabsContainerTabFragment.delegatedProperties;
                // The page index is the tab's ordinal, so the order of CatalogTab constants must
                // match the pager's page order. Passing false switches pages without a smooth
                // scroll.
                fragment.getBinding().viewPager.setCurrentItem(tab.ordinal(), false);
        }
    }
}
