/*
 * Each call launches StickerTextSender for the given params in the manager's coroutine scope, on
 * Dispatchers.Default merged with createIoContext, whose matching elements override Default.
 */
package app.keyboard.text

import app.welrivia.StickerTextBuildParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StickerTextBuildCallback(
    private val manager: TextInputManagerImpl,
) : (StickerTextBuildParams) -> Unit {
    override fun invoke(stickerTextBuildParams: StickerTextBuildParams) {
        val context = Dispatchers.Default
            .plus(TextInputManagerImpl.createIoContext())
        manager.launch(context, block = StickerTextSender(manager, stickerTextBuildParams))
    }
}
