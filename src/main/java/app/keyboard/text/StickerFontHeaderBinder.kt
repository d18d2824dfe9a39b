/*
 * Installs the sticker font header's selection callback. Each selected item starts two IO
 * coroutines, one storing the item's id and one switching to the sticker font keyboard. Between
 * those launches the callback clears a flag in the active state. The launches are separate, so
 * neither waits for the other.
 */
package app.keyboard.text

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class StickerFontHeaderBinder(
    private val manager: TextInputManagerImpl
) {

    suspend fun bind() {

        // Nothing is installed when the header view is null.
        manager.stickerFontHeaderView
            ?.onFontSelected = { item ->

            Timber.tag("TextInputManager")
            Timber.d(
                "[IMEFlow] onWelriViaClick ${item.id}"
            )

            manager.launch(
                Dispatchers.IO + TextInputManagerImpl.createIoContext()
            ) {

                // Saves the selected id in its own coroutine.
                StickerFontSelectionSaver(
                    item,
                    manager
                ).save()
            }

            manager.activeState()
                .setFlag(
                    68719476736L,
                    false
                )

            manager.launch(
                Dispatchers.IO + TextInputManagerImpl.createIoContext()
            ) {

                // Builds the keyboard in a second coroutine started after the flag is cleared.
                StickerFontKeyboardSetup(
                    item,
                    manager
                ).setStickerFontKeyboard()
            }
        }
    }
}
