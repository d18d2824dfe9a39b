/*
 * Shows or hides the keyboard's lock views (status text, action button and dim overlay) from a
 * single locked flag. When the flag is set, it also fills in the banner and button text. That text
 * is built in a coroutine on the IO dispatcher from the stored rewarded-video counts and the
 * unlocking period, then written to the views on the main thread. Visibility changes at once, so
 * the views can appear before their new text arrives.
 */
package app.keyboard.text

import android.view.View
import app.loader.UserDataRepository
import app.state.Storage
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.get
import timber.log.Timber
import ui.focus.formatPeriod

/**
 * The locked flag is fixed at construction, so each change of state needs a new instance.
 */
class LockVisibilityUpdater(
    private val scope: CoroutineScope,
    private val locked: Boolean,
    private val manager: TextInputManagerImpl
) {
    fun update() {
        Timber.tag("TextInputManager").d("[IMEFlow] updateLock locked=$locked")
        // Text is rebuilt only when locked; unlocking just hides the views and leaves their old
        // text in place.
        if (locked) {
            UnlockBannerTextBuilder(scope, manager).build()
        }

        manager.statusText?.visibility = if (locked) View.VISIBLE else View.GONE

        manager.actionButton?.visibility = if (locked) View.VISIBLE else View.GONE

        manager.dimOverlay?.visibility = if (locked) View.VISIBLE else View.GONE
    }

    private class UnlockBannerTextBuilder(
        private val scope: CoroutineScope,
        private val manager: TextInputManagerImpl
    ) {
        fun build() {
            scope.launch(Dispatchers.IO + manager.createIoContext()) {
                val context = manager.service.context

                val storage = manager.get<Storage>()
                val threshold = storage.getUnlockUnicodeFontsRewardedVideoCount()
                val period = manager.get<UserDataRepository>().getUnicodeFontsUnlockingPeriod()

                // An amount of exactly 1 uses the singular string with only the unit name; any
                // other amount goes through formatPeriod with the plural string.
                val bannerText = if (period.amount == 1) {
                    context.getString(
                        R.string.ime_banner_unlock_unicode_fonts_for_video_description,
                        context.getString(period.timeUnitStringResId)
                    )
                } else {
                    context.formatPeriod(R.string.ime_banner_unlock_unicode_fonts_for_video_description_plural, period)
                }

                // Reads as the button title followed by the videos watched over threshold, e.g. 2
                // watched of 5 give "(2/5)".
                val buttonText = "${context.getString(R.string.ime_banner_unlock_unicode_fonts_for_video_button_title)} (${
                    threshold - storage.getLeftUnlockUnicodeFontsRewardedVideoCount()
                }/$threshold)"

                // View text must be set on the main thread, so the IO coroutine switches back
                // before applying.
                withContext(Dispatchers.Main) {
                    UnlockBannerTextApplier(manager, bannerText, buttonText).applyText()
                }
            }
        }

        private class UnlockBannerTextApplier(
            private val manager: TextInputManagerImpl,
            private val bannerText: String,
            private val buttonText: String
        ) {
            fun applyText() {
                // If either view is null, its text is silently skipped.
                manager.statusText?.text = bannerText
                manager.actionButton?.text = buttonText
            }
        }
    }
}
