/*
 * Switches the keyboard to a rewarded font item. The item's map of keys to primary characters is
 * pushed into suggestions, prediction and glide typing. A layout is then built on the font menu
 * composer's scope and installed on the manager and keyboard view. Next it checks premium,
 * subscription and demo state. When none of these holds and the unlock request for the item
 * returns false, it sizes the dim overlay, shows a hint, dispatches the UI state and returns.
 * Otherwise it clears the hint and dispatches.
 */
package app.keyboard.text

import app.keyboard.composer.KeyboardLayoutTask
import mode.KeyboardMode
import app.keyboard.model.UnlockType
import billing2.PremiumProduct
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.domain.model.key.RewardedFontItem
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.Subtype
import kotlinx.coroutines.async
import timber.log.Timber

class CustomKeyboardSetupJob(
    private val item: RewardedFontItem,
    private val mode: KeyboardMode,
    private val manager: TextInputManagerImpl,
    private val subtype: Subtype
) {

    suspend fun run() {

        val keyboardItem = item.keyboardItem

        Timber.tag("TextInputManager")
        Timber.d(
            "[IMEFlow] setCustomActiveKeyboard $mode, " +
                    "keyboardItem=${keyboardItem.id} (${keyboardItem.unlockType})"
        )

        // Keeps every key of the item's values but replaces each value with its primaryKey, so an
        // entry k → key whose primaryKey is p becomes k → p.
        val charMap = keyboardItem.values
            .mapValues {
                it.value.primaryKey
            }

        // The same map goes to the suggestion view, the predictive engine and the glide typing
        // cache, so all three see the font's characters.
        manager.suggestionView?.setKeyMap(charMap)

        manager.getPredictiveEngine()
            .setOptions(charMap)

        manager.glideTypingLazy.value
            .cachedWords = charMap

        manager.analyticsCounter = 0

        val composer =
            manager.getCurrentFontMenuState()

        // Runs the layout task on the composer's own scope and suspends here until it finishes, so
        // keyMap is never set from a partial result.
        val layout =
            composer.scope.async {

                KeyboardLayoutTask(
                    subtype,
                    mode,
                    item,
                    composer
                ).run()

            }.await()

        manager.keyMap = layout

        manager.unicodeKeyboardView
            ?.setComputedKeyboard(layout)

        val isPremium =
            manager.libraryLazy.value
                .isEnabled().value

        val isSubscribed =
            manager.sessionManagerLazy.value
                .getSubscriptionState().value
                .isPremium()

        val isDemo =
            manager.service.shiftState.value
                .isDemo()

        // The unlock request is made only when the user is neither premium, subscribed nor in
        // demo; any one of the three skips it.
        if (!isPremium && !isSubscribed && !isDemo) {

            val unlocked =
                manager.requestSourceLazy.value
                    .request(
                        keyboardItem.id,
                        PremiumProduct.Font
                    )

            if (!unlocked) {

                // Is 0 when the keyboard view is null, which skips the overlay resize below.
                val keyHeight =
                    manager.unicodeKeyboardView
                        ?.autoKeyHeight ?: 0

                if (keyHeight > 0) {

                    val params =
                        manager.dimOverlay?.layoutParams

                    // Writes the height only when it differs, because assigning layoutParams on an
                    // Android view requests a new layout pass.
                    if (params != null &&
                        params.height != keyHeight
                    ) {

                        params.height = keyHeight

                        manager.dimOverlay
                            ?.layoutParams = params
                    }
                }

                // The hint is shown for any unlock type other than FREE.
                manager.refreshHintState(
                    keyboardItem.unlockType !=
                            UnlockType.FREE
                )

                manager.service
                    .dispatchCurrentStateToInputUi()

                return
            }
        }

        // Reached when a premium, subscription or demo flag is set or the unlock succeeded, so the
        // hint is turned off.
        manager.refreshHintState(false)

        manager.service
            .dispatchCurrentStateToInputUi()
    }

}
