/*
 * Restyles the keyboard's views whenever the theme changes while the IME service is resumed.
 * repeatOnLifecycle starts collecting the theme flow on each entry to RESUMED and cancels it on
 * leaving, and each emitted theme goes to a new ThemeUpdateCollector. That collector invalidates
 * the input view and recolors the extract view, its edit text and its action button from theme
 * keys.
 */
package keyboard.service

import android.inputmethodservice.ExtractEditText
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import view.findViewWithType as findChildOfType

class ThemeObserverCoroutine(
    private val service: KeyboardServiceImpl
) {

    suspend fun run() {

        service.imeService.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ThemeCollectCoroutine(service).run()
        }

    }

    class ThemeCollectCoroutine(private val service: KeyboardServiceImpl) {

        suspend fun run() {

            val themeManager = service.themeLazy.value

            // collect suspends until the lifecycle scope cancels it, and emissions are handled one
            // at a time in order.
            themeManager.themeFlow.collect { theme ->

                ThemeUpdateCollector(service).onThemeUpdated(theme)

            }

        }

        private class ThemeUpdateCollector(private val service: KeyboardServiceImpl) {
            fun onThemeUpdated(theme: Theme) {

                val context = service.imeService

                // Without a layout binding the invalidate is skipped, but the extract view is
                // still styled.
                service.layoutBinding?.apply {

                    inputView.invalidate()

                }

                // extract view
                service.extractViewRef.get()?.apply {

                    val padding =
                        context.resources.getDimension(R.dimen.landscapeInputUi_padding).toInt()

                    val primary = theme.resolve(Theme.Key.ACCENT
                    ).color

                    val secondary = theme.resolve(Theme.Key.BACKGROUND
                    ).color

                    // The right side gets no padding, unlike the other three.
                    this.setPadding(padding, padding, 0, padding)
                    this.setBackgroundColor(secondary)

                    val tv =
                        this.findViewById<ExtractEditText>(android.R.id.inputExtractEditText)
                    // Without the extract edit text, only the outer view and the button are
                    // styled.
                    if (tv != null) {

                        val sh = context.resources.getDimension(
                            R.dimen.landscapeInputUi_editText_padding
                        ).toInt()

                        tv.setPadding(sh, sh, sh, sh)

                        val background = context
                            .getDrawable(R.drawable.edit_text_background)
                        // If the drawable is missing, the edit text background is set to null.
                        if (background != null) {

                            background.setTint(primary)

                        }

                        tv.background = background

                        tv.setTextColor(theme.resolve(Theme.Key.TEXT).color)
                        tv.setHintTextColor(theme.resolve(Theme.Key.HINT).color)
                        // Selected text is highlighted in the accent color, matching the tinted
                        // background.
                        tv.highlightColor = primary

                    }

                    (this as? ViewGroup)?.findChildOfType(FrameLayout::class)?.background = null

                    // Both child lookups need the extract view to be a ViewGroup; otherwise the
                    // FrameLayout background and the button are left unchanged.
                    val imeActionButton = (this as? ViewGroup)?.findChildOfType(Button::class)

                    if (imeActionButton != null) {

                        val buttonBackground = context
                            .getDrawable(R.drawable.shape_rect_rounded)

                        if (buttonBackground != null) {

                            buttonBackground.setTint(
                                theme.resolve(Theme.Key.BUTTON_BACKGROUND
                                ).color
                            )

                        }

                        imeActionButton.background = buttonBackground

                        imeActionButton.setTextColor(
                            theme.resolve(Theme.Key.BUTTON_TEXT
                            ).color
                        )

                    }

                    // Redraws the extract view after its children changed.
                    invalidate()

                }

                for (listener in service.listeners.toList()) {
                }

            }
        }

    }

}
