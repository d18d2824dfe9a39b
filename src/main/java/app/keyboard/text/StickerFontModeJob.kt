package app.keyboard.text

import app.keyboard.compose.KeyboardLayoutComposer
import mode.KeyboardMode
import app.keyboard.presentation.Subtype
import app.keyboard.text2.KeyboardLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Switches the text keyboard into "sticker font" mode: loads (or reuses a cached) keyboard
 * for the given [KeyboardMode] and the active [Subtype], then applies it on the main thread.
 */
class StickerFontModeJob(
    private val manager: TextInputManagerImpl,
    private val keyboard: KeyboardMode,
) {
    /**
     * Loads the keyboard through the manager's cache and hands it to the keyboard view.
     */
    suspend fun run(appScopeApp: CoroutineScope) {

        Timber.tag("TextInputManager").i("[IMEFlow] setWelriViaModeKeyboard")

        val subtype = manager.service.imeService.getSubtypeManager().getActiveSubtype()
        // The loader is handed to the cache for when no layout is held for this mode and subtype;
        // await suspends until one is ready.
        val activeKeyboard = manager.cache.getOrLoad(keyboard, subtype, loader =
            ActiveKeyboardLoader(
                manager,
                keyboard,
                subtype
            )::run).await()
        // The layout is applied on the main thread because it updates the keyboard view.
        withContext(Dispatchers.Main + TextInputManagerImpl.createIoContext()) {
            ApplyKeyboardJob(manager, activeKeyboard).run()
        }
    }

    internal class ActiveKeyboardLoader(
        private val manager: TextInputManagerImpl,
        private val mode: KeyboardMode,
        private val subtype: Subtype,
    ) {
        suspend fun run(): KeyboardLayout {

            // Suspends until the composed layout for this mode and subtype is ready.
            return KeyboardLayoutComposer.loadLayoutAsync(
                manager.getSettings(),
                mode,
                subtype
            ).await()
        }
    }

    internal class ApplyKeyboardJob(
        private val manager: TextInputManagerImpl,
        private val layout: KeyboardLayout,
    ) {
        suspend fun run() {
            // keyMap is updated even when no view is attached; the view call is then skipped.
            manager.keyMap = layout
            manager.unicodeKeyboardView?.setComputedKeyboard(layout)
        }
    }
}
