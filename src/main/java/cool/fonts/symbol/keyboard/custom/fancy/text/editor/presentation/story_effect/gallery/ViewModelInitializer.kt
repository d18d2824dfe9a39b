/*
 * Supplies the gallery view model through Koin, with the fragment as the owner; the fragment calls
 * it through lazy, so it resolves once.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ViewModelInitializer(
    private val owner: Fragment,
) : () -> StoryEffectGalleryViewModel {
    override fun invoke(): StoryEffectGalleryViewModel = owner.getViewModel()
}
