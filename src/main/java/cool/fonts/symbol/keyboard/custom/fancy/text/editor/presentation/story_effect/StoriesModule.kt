/*
 * Registers the story screens' gateways, interactors and view models with Koin. A single entry is
 * built once and shared, a factory entry is built anew on each get, and a viewModel entry is tied
 * to the screen that asks for it. Entries whose lambda takes a parameter, such as categoryId or
 * storyEffectId, must be requested with parametersOf carrying that value. The story maker also
 * gets two StringProviders built here: one names a story from the clock, and one gives the newest
 * gallery photo through lastPhotoUri.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect

import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.provider.StringProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.viewmodel.SingleEventChannel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway.StoryEffectGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway.VideoGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.VideoGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.GetCategoryNewStories
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.usecase.stories.StoryInteractor
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect.StoryEffectRewardedScreenViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.StoryCategoryPreviewViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.page.StoryPageViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category.story_preview.StoryDisplayViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.category_items.StoryCategoryItemsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery.StoryEffectGalleryViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.GiphyGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.data.datasource.GiphyGatewayImpl
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryMakerViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.motion.support.MotionSupportRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.preview.StoryEffectPreviewPhotoModel
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import video.standin.VideoEncoder

/** The story screens' view models and the story effects' data. */
val storiesModule = module {
    // A shared gateway, built once with the application context.
    single<StoryEffectGateway> { StoryEffectGatewayImpl(androidContext(), get()) }
    // The VideoEncoder is created once, together with the single VideoGateway, not on each
    // request.
    single<VideoGateway> { VideoGatewayImpl(androidContext(), VideoEncoder()) }
    // A factory entry, so every injection gets its own GiphyGatewayImpl.
    factory<GiphyGateway> { GiphyGatewayImpl() }
    single { StoryInteractor(get(), get()) }
    // GetCategoryNewStories is rebuilt on each get, while the StoryInteractor above is shared.
    factory { GetCategoryNewStories(get(), get()) }
    viewModel { StoryEffectRewardedScreenViewModel(get(), get(), get()) }
    viewModel {
        // The last argument is a new SingleEventChannel for each view model built, so two gallery
        // view models do not share one channel.
        StoryEffectGalleryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), SingleEventChannel())
    }
    // The categoryId comes from the caller's parametersOf; requesting this view model without it
    // fails when Koin resolves the parameter.
    viewModel { (categoryId: String) ->
        StoryCategoryItemsViewModel(categoryId, get(), get(), get(), get(), get(), get(), get(), get())
    }
    viewModel { (categoryId: String) ->
        StoryCategoryPreviewViewModel(categoryId, get(), get(), get(), get(), get(), get())
    }
    viewModel { (categoryId: String) -> StoryDisplayViewModel(categoryId, get(), get(), get(), get(), get()) }
    viewModel { StoryPageViewModel(get(), get(), get()) }
    // The story maker's text typefaces (StoryMakerFragment hands it to its StoryLayout).
    single { MotionSupportRepository(androidContext()) }
    // The name provider reads the clock each time it is called, giving "Story_" followed by the
    // current milliseconds. The photo provider queries MediaStore on each call, not once when the
    // view model is created.
    viewModel { (storyEffectId: String) ->
        StoryMakerViewModel(
            storyEffectId, get(), StringProvider { "Story_${System.currentTimeMillis()}" },
            StringProvider { lastPhotoUri(androidContext()) }, get(), get(), get(), get(), get(), get(),
            androidApplication(), get(), get(),
        )
    }
    viewModel { StoryEffectPreviewPhotoModel(androidApplication(), get(), get(), get(), get(), get()) }
}

/** The newest photo of the device's gallery (its content uri), or null when there is none. */
private fun lastPhotoUri(context: Context): String? {
    val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    // Sorting by date added, newest first, makes the first row the most recently added image.
    val order = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
    // Only the _ID column is requested. The query may return null, which makes the function return
    // null, and use closes the cursor even when reading throws.
    return context.contentResolver.query(collection, arrayOf(MediaStore.MediaColumns._ID), null, null, order)?.use {
        if (it.moveToFirst()) ContentUris.withAppendedId(collection, it.getLong(0)).toString() else null
    }
}
