package app.keyboard.text2

import ui.focus.loadDrawable
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the coroutine that loads the pressed icon drawable of a [TextKeyView] from [iconPath].
 */
class PressedDrawableIconPathCoroutine(
    val textKeyView: TextKeyView,
    val iconPath: String
) {

    /**
     * Returns whatever loadDrawable yields for this view and path, wrapped in a Result.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope): Result<Any?> = textKeyView.loadDrawable(
            iconPath, null, null
    )
}
