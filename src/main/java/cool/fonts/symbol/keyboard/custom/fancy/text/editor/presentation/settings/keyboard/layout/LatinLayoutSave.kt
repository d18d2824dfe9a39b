package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.keyboard.layout

import app.keyboard.layout.KeyboardLatinLayout
import app.loader.EnabledFontsStore
import layout.LatinLayoutInteractor

/**
 * Saves the Latin layouts' enabled flags. The one instance Koin hands out as LatinLayoutInteractor is the
 * EnabledFontsStore (CacheModuleInit binds it so), whose saveToggles stores them.
 */
internal suspend fun LatinLayoutInteractor.saveLayouts(layouts: List<KeyboardLatinLayout>) =
    (this as EnabledFontsStore).saveToggles(ArrayList(layouts))
