package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts

import app.font.UserFontsRepository
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.FontCreateViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.MyFontsViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.root.FontsRootViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.stories.root.StoriesRootViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The fonts screen, My fonts and the font creator (FontCreateFragment passes the id of a font to edit); the stories screen. */
val fontsScreensModule = module {
    single { UserFontsRepository(androidContext()) }
    viewModel { FontsRootViewModel(get()) }
    viewModel { StoriesRootViewModel(get()) }
    viewModel { MyFontsViewModel(androidContext(), get(), get()) }
    viewModel { params -> FontCreateViewModel(params.getOrNull(), get(), androidContext()) }
}
