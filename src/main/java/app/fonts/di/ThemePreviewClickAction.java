/*
 * Supplies, per invoke, either an AppModuleProviders result or a click callback for theme
 * previews. The index picks the branch and also decides how the stored target is cast.
 */
package app.fonts.di;

import kotlin.jvm.functions.Function0;

import i20.m_2;
import theme.tab.ThemesTabFragment;
import theme.tab.ThemesTabFragment.ThemeItemClickFunction;
import theme.tab.ThemesTabViewModel;
import themepreview.ClickFunctionWrapper;

public final class ThemePreviewClickAction implements Function0 {
    public final Object target;
    public final int caseIndex;

    public ThemePreviewClickAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Index 0 requires an AppModuleProviders target, and any other index requires a
                // ThemesTabFragment; a mismatch throws ClassCastException.
                return AppModuleProviders.resultForThemePreviewClickAction((AppModuleProviders) target);
            default:
                m_2<Object>[] properties =
                        ThemesTabFragment.viewProperties;
                // The view model is fetched on every call, so each wrapper is bound to the object
                // returned at that moment.
                ThemesTabViewModel viewModel =
                        ((ThemesTabFragment) target).getViewModel();
                // The reference names onThemePreviewItemClicked on ThemesTabViewModel, and its JVM
                // descriptor takes one ThemePreviewUi and returns void.
                return new ClickFunctionWrapper(new ThemeItemClickFunction(1, viewModel,
                        ThemesTabViewModel.class, "onThemePreviewItemClicked",
                        "onThemePreviewItemClicked(Lcool/fonts/symbol/keyboard/custom/fancy/text/editor/presentation/theme/tab/model/ThemePreviewUi;)V", 0));
        }
    }
}
