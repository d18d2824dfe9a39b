/*
 * A panel with a sticker text field, a clear button and a copy button, shown only while the
 * keyboard state reports sticker font input as shown. onStateChanged runs each new state through
 * the predicate into hasView, whose delegate sets the panel's visibility. The resulting visibility
 * change either attaches a connection listener and requests input focus, or clears focus and
 * detaches it. Text watchers keep the buttons in step with whether the text is blank and hold the
 * text to three lines. The panel's height switches to a larger dimension when the text fills
 * exactly three lines.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text.welrivia

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.g
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.giphy.sdk.ui.databinding.e
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.keyboard.KeyboardState
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.utils.PresentationEvent
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class WelriViaInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), KeyboardState.KeyboardStateListener {

    var viewState: KeyboardState = KeyboardState.create()
        private set

    var eventListener: (PresentationEvent) -> Unit = NoOpEventHandler
    private val visibilityPredicate: (KeyboardState) -> Boolean = HasViewSelector

    override fun handleState(keyboardState: KeyboardState): Boolean = super.handleState(keyboardState)

    /**
     * hasView is assigned before viewState is updated.
     */
    override fun onStateChanged(newState: KeyboardState) {
        hasView = visibilityPredicate(newState)
        viewState = newState
    }

    /**
     * afterChange runs on every assignment, even when the value is unchanged; the starting false
     * does not touch visibility until the first state arrives.
     */
    private var hasView by VisibilityDelegate(false, this)

    // Binds the child views, failing when the layout lacks one of them.
    private val binding: e = LayoutInflater.from(context).inflate(R.layout.second_sticker_font_input_view, this).run {
        // missingId is advanced before each lookup, so the exception names the first required view
        // that was not found.
        var missingId = R.id.btn_clear
        val clearButton = g.e(this@WelriViaInputView, R.id.btn_clear) as AppCompatImageButton?
        if (clearButton != null) {
            missingId = R.id.et_sticker_text
            val stickerText = g.e(this@WelriViaInputView, R.id.et_sticker_text) as WelriViaEditText?
            if (stickerText != null) {
                missingId = R.id.iv_copy_text_btn
                val copyButton = g.e(this@WelriViaInputView, R.id.iv_copy_text_btn) as AppCompatImageView?
                if (copyButton != null) {
                    return@run e(this@WelriViaInputView, clearButton, stickerText, copyButton)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * lineCount must be declared after binding, because currentLineCount reads the bound edit text
     * during initialization.
     */
    private val lineCountWatcher = LineCountWatcher()
    private var lineCount = currentLineCount

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (binding.d as WelriViaEditText).run {
            // Drops the listener so the detached text field keeps no reference to it.
            connectionListener = null
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundColor(context.getColor(R.color.gray_background_keyboard))

        (binding.d as WelriViaEditText).run {
            // Registered before the button watcher, so over-long input is trimmed first on each
            // change.
            addTextChangedListener(lineCountWatcher)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    (binding.c as AppCompatImageButton).isVisible = !s.isNullOrBlank()
                    (binding.e as AppCompatImageView).isEnabled = !s.isNullOrBlank()
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })
            setOnClickListener(EditTextClickHandler)
        }

        (binding.c as AppCompatImageButton).run {
            // Action 0 is sent from the clear button; the copy button below sends action 1.
            setOnClickListener(
                StickerFontInputViewClickListener(
                    view = this@WelriViaInputView,
                    stickerFontInputViewAction = 0
                )
            )
        }

        (binding.e as AppCompatImageView).apply {
            setOnClickListener(
                StickerFontInputViewClickListener(
                    view = this@WelriViaInputView,
                    stickerFontInputViewAction = 1
                )
            )
        }
    }

    @Suppress("MagicNumber")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always forced EXACTLY: the max-height dimension when the text spans exactly
        // three lines, the regular one otherwise, so one or two lines share the same height.
        val height = View.MeasureSpec.makeMeasureSpec(
            com.google.android.material.c.D(
                if (currentLineCount == 3) {
                    resources.getDimension(R.dimen.second_keyboard_sticker_text_input_view_max_height)
                } else {
                    resources.getDimension(R.dimen.second_keyboard_sticker_text_input_view_height)
                }
            ),
            View.MeasureSpec.EXACTLY
        )

        return super.onMeasure(widthMeasureSpec, height)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        // Input focus is wired only when the panel becomes visible and the state agrees. Every
        // other case releases focus.
        if (visibility == View.VISIBLE && viewState.isStickerFontInputShown()) {

            (binding.d as WelriViaEditText).run {
                connectionListener = com.google.android.material.a.j(this@WelriViaInputView)
                requestInputFocus()
            }
        } else {
            (binding.d as WelriViaEditText).run {
                clearFocus()
                isFocusable = false
                isFocusableInTouchMode = false
                // The listener is told the connection is gone, with null connection and info,
                // before the reference to it is dropped.
                connectionListener?.onConnectionChanged(null, null, true)
                connectionListener = null
            }
        }

        (binding.e as AppCompatImageView).run {
            // The copy button's enabled state is recomputed on each visibility change, using the
            // same blank-text rule as the text watcher.
            isEnabled = !(binding.d as WelriViaEditText).text.isNullOrBlank()
        }


    }

    /**
     * Read live from the edit text; 0 before the edit text has a layout.
     */
    private val currentLineCount get() = (binding.d as WelriViaEditText).lineCount

    fun setTypeface(typeface: Typeface) {
        (binding.d as WelriViaEditText).setTypeface(typeface)
    }

    companion object {}

    private inner class LineCountWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Input that pushes the text past three lines is taken back out.
            if (currentLineCount > 3) {
                (binding.d as WelriViaEditText).apply {
                    removeTextChangedListener(this@LineCountWatcher)
                    val remaining = sequence?.removeRange(start, start + count)
                    setText(remaining)
                    setSelection(remaining?.length ?: 0)
                    addTextChangedListener(this@LineCountWatcher)
                }
            }

            val newLineCount = currentLineCount
            when {
                // Fires only on a real change to more than one line. For example, 3 to 2 notifies
                // and relayouts, shrinking the height; 2 to 1 does not, since both use the regular
                // height.
                newLineCount != lineCount && newLineCount > 1 -> {
                    com.google.android.material.a.j(this@WelriViaInputView).onLineCountChanged(newLineCount)
                    requestLayout()
                }
            }

            // Stored on every change, so the next comparison is against the latest count.
            lineCount = newLineCount
        }

        override fun afterTextChanged(sequence: Editable?) = Unit
    }

    /**
     * Default listener that ignores every event until a real one is assigned.
     */
    private object NoOpEventHandler : (PresentationEvent) -> Unit {
        override fun invoke(p1: PresentationEvent) { /* NoOp */
        }
    }

    private object HasViewSelector : (KeyboardState) -> Boolean {
        /**
         * Visibility follows the state's sticker font input flag.
         */
        override fun invoke(state: KeyboardState): Boolean = state.isStickerFontInputShown()
    }

    private class VisibilityDelegate(
        initial: Boolean,
        private val view: WelriViaInputView
    ) : ObservableProperty<Boolean>(initial) {

        override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
            view.isVisible = newValue
        }
    }
}
