/*
 * Bundles a Library and a Clipboard instance into one constructor-passed holder.
 */
package keyboard.theme.preview

import interactor.Clipboard
import app.state.Library

class ThemeEditorInteractors(
    val unicodeFontInteractor: Library,
    val keyboardLanguagesInteractor: Clipboard
)
