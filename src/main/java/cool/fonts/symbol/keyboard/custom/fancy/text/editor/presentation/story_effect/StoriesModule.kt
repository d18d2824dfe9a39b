package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway.StoryEffectGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect.StoryEffectRewardedScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.page.StoryPageViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview.StoryDisplayViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items.StoryCategoryItemsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The story screens' view models and the story effects' data. */
val storiesModule = module {
    single<StoryEffectGateway> { StoryEffectGatewayImpl(androidContext()) }
    single { StoryInteractor(get(), get()) }
    factory { GetCategoryNewStories(get(), get()) }
    viewModel { StoryEffectRewardedScreenViewModel(get(), get(), get()) }
    viewModel {
        StoryEffectGalleryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), SingleEventChannel())
    }
    viewModel { (categoryId: String) ->
        StoryCategoryItemsViewModel(categoryId, get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (categoryId: String) ->
        StoryCategoryPreviewViewModel(categoryId, get(), get(), get(), get(), get(), get())
    }
    viewModel { (categoryId: String) -> StoryDisplayViewModel(categoryId, get(), get(), get(), get(), get()) }
    viewModel { StoryPageViewModel(get(), get(), get()) }
}
