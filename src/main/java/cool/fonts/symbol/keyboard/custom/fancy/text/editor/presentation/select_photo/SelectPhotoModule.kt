package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryEffectMaker
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The photo picker's view model (its kind from the fragment's arguments) and the photo reader. */
val selectPhotoModule = module {
    single { StoryEffectMaker(androidContext()) }
    viewModel { (kind: MediaKind) -> SelectPhotoViewModel(kind, get(), get(), get()) }
}
