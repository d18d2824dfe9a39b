/*
 * Runs one of three actions chosen by the index, casting the stored target differently in each
 * branch. The actions are an AppModuleProviders call, teardown of a CallbackHolder, and launching
 * a ScrollForAdsAction coroutine in the themes tab view model.
 */
package app.fonts.di;

import androidx.lifecycle.ViewModelKt;

import callback.CallbackHolder;
import holder.HolderCleaner;
import holder.HolderRegistry;
import theme.tab.ScrollForAdsAction;
import theme.tab.ThemesTabFragment;
import theme.tab.ThemesTabViewModel;

import launcher.CoroutineLauncher;
import i20.m_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThemeSetupAction implements Function0 {
    public final Object target;
    public final int caseIndex;

    public ThemeSetupAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return AppModuleProviders.resultForThemeSetupAction((AppModuleProviders) target);
            case 1:
                // The callback is cleared first, then the holder's registry entry is released and
                // cleared, and then HolderCleaner runs. The branch reports TRUE once all of these
                // steps have returned.
                CallbackHolder holder = (CallbackHolder) target;
                holder.callback = null;
                HolderRegistry.entryFor(holder).release();
                HolderRegistry.entryFor(holder).clear();
                HolderCleaner.clean(holder);
                return Boolean.TRUE;
            default:
                m_2<Object>[] properties =
                        ThemesTabFragment.viewProperties;
                ThemesTabViewModel viewModel =
                        ((ThemesTabFragment) target).getViewModel();
                // Throws NullPointerException here if getViewModel returned null, before any
                // coroutine is launched.
                viewModel.getClass();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null,
                        null, new ScrollForAdsAction(viewModel, null),
                        3);
                // The coroutine is only started, not awaited, so Unit comes back while the action
                // may still be running.
                return Unit.INSTANCE;
        }
    }
}
