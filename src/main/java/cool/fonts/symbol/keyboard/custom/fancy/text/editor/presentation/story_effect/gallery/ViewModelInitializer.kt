package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.gallery

import androidx.lifecycle.LifecycleOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Supplies the lazy viewModel, resolved by Koin with the given owner.
 */
class ViewModelInitializer(
    private val owner: LifecycleOwner,
) : () -> StoryEffectGalleryViewModel {
    override fun invoke() = owner.getViewModel(StoryEffectGalleryViewModel::class, null, null)
}
