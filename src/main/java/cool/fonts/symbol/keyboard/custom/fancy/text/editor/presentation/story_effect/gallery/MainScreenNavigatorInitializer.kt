/*
 * Supplies the main-screen view model through Koin, with the given fragment as the owner; the
 * gallery fragment uses it as a lazy initializer, so it runs once, on first access.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainScreenNavigatorInitializer(
    private val owner: Fragment,
) : () -> MainScreenViewModel2 {
    override fun invoke(): MainScreenViewModel2 = owner.getViewModel()
}
