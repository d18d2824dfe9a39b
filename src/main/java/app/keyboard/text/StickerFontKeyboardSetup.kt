/*
 * Switches the keyboard to a chosen sticker font: it loads the font file as a typeface and
 * restyles the sticker views with it on the main thread. It then gets a keyboard layout for the
 * current mode and subtype from the manager's cache and installs it. The private helpers run in
 * this order inside setStickerFontKeyboard: StickerTypefaceApplier, then ActiveKeyboardLoader as
 * the cache's loader, then KeyboardActivator. Null views are skipped by the helpers.
 */
package app.keyboard.text

import android.graphics.Typeface
import app.keyboard.compose.KeyboardLayoutComposer
import mode.KeyboardMode
import app.keyboard.text2.KeyboardLayout
import app.welrivia.StickerFontItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class StickerFontKeyboardSetup(
    private val sticker: StickerFontItem,
    private val manager: TextInputManagerImpl
) {
    suspend fun setStickerFontKeyboard() {
        val id = sticker.id
        val filePath = sticker.filePath
        Timber.tag("TextInputManager").d("[IMEFlow][WelriVia] setWelriViaKeyboard id=$id, spannedName=${sticker.spannedName}, file=$filePath")

        val context = manager.service.context
        val customTypeface = try {
            // A path containing /android_asset/ is read from the app's assets using the part after
            // that marker, so "/android_asset/fonts/a.ttf" becomes "fonts/a.ttf". Any other path
            // is opened as a file.
            if (filePath.contains("/android_asset/"))
                Typeface.createFromAsset(context.assets, filePath.substringAfter("/android_asset/"))
            else
                Typeface.createFromFile(filePath)
        } catch (e: Exception) {
            // If the font fails to load, for example because the file is missing or malformed, the
            // error is logged and the code falls back to Typeface.DEFAULT below, so the keyboard
            // still switches.
            Timber.e(e.localizedMessage)
            null
        }
        val typeface: Typeface = customTypeface ?: Typeface.DEFAULT

        // The typeface is applied on the main thread before the layout is fetched. Text restyles
        // even while the layout is still loading.
        withContext(Dispatchers.Main) {
            StickerTypefaceApplier(manager, typeface).applyTypeface()
        }

        // Mode and subtype are read once here and used both as the cache key and by the loader, so
        // the layout that is loaded matches its key.
        val mode = manager.currentKeyboardMode()
        val subtype = manager.service.keyboardSettings.current().subtype()

        // The cache is asked by mode and subtype. The loader lambda builds the layout from the
        // current font menu state.
        val deferred: Deferred<KeyboardLayout> = manager.cache.getOrLoadAsync(mode, subtype) {
            ActiveKeyboardLoader(manager, mode, subtype).loadAsync().await()
        }
        val layout: KeyboardLayout = deferred.await()

        // The layout is stored in keyMap first, then handed to the sticker keyboard view.
        withContext(Dispatchers.Main + manager.createIoContext()) {
            KeyboardActivator(manager, layout).activate()
        }
    }

    private class StickerTypefaceApplier(
        private val manager: TextInputManagerImpl,
        private val typeface: Typeface
    ) {
        fun applyTypeface() {
            manager.stickerKeyboardView?.setTextTypeface(typeface)
            manager.stickerFontInputView?.setTextTypeface(typeface)
            manager.suggestionView?.setTextTypeface(typeface)
        }
    }

    private class KeyboardActivator(
        private val manager: TextInputManagerImpl,
        private val layout: KeyboardLayout
    ) {
        suspend fun activate() {
            // keyMap is set even when no sticker keyboard view is attached.
            manager.keyMap = layout
            manager.stickerKeyboardView?.setComputedKeyboard(layout)
        }
    }

    private class ActiveKeyboardLoader(
        private val manager: TextInputManagerImpl,
        private val mode: KeyboardMode,
        private val subtype: Subtype
    ) {
        fun loadAsync(): Deferred<KeyboardLayout> {
            return KeyboardLayoutComposer.loadLayoutAsync(
                fontMenuState = manager.getCurrentFontMenuState(),
                mode = mode,
                subtype = subtype,
            )
        }
    }
}
