/*
 * Registers with Koin the rewarded screens' view models and one banner config interactor that they
 * all share. Each view model is created per owner through viewModel{}, and its get() calls are
 * filled by type, so every constructor dependency has to be registered in a loaded module.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads

import app.di2.AppComponents
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.banner_config.BannerConfigInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.base_rewarded.BaseRewardedViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.highlight.HighlightRewardedViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.keyboard.KeyboardRewardedScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.rewarded_with_result.RewardedWithResultViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.themes.ThemesRewardedScreenViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The rewarded screens' view models (BaseRewardedFragment's and each screen's `by viewModel()`)
 * and the rewarded banner's config.
 */
val rewardedScreensModule = module {
    single { BannerConfigInteractor(androidContext(), get()) }
    viewModel { BaseRewardedViewModel(get(), get(), get()) }
    viewModel { ThemesRewardedScreenViewModel(get(), get()) }
    viewModel { HighlightRewardedViewModel(get(), get()) }
    viewModel { RewardedWithResultViewModel(get(), get()) }
    // The network client is not resolved by type. It is read from the AppComponents instance in
    // the container, so AppComponents must be registered before this view model can be created.
    viewModel { KeyboardRewardedScreenViewModel(get(), get(), get<AppComponents>().networkClient) }
}
