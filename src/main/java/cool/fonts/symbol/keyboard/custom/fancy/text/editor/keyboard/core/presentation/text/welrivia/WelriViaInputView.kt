/*
 * Hosts the sticker font text box: it inflates its layout, binds the clear button, edit field and
 * copy button, themes them from ThemeManager, and caps the field at three lines. While attached it
 * collects keyboard states, deduplicated by mode, into ConnectionStateCollector, which connects
 * and shows the field or releases and hides it. Detaching cancels that collection and releases the
 * connection in the same way. Each edit passes the line-limit watcher first, then a reporting
 * watcher that calls onTextChangedListener and updates the buttons. The line count also chooses
 * the exact height used in onMeasure.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager

import databinding.ViewStickerFontInputBinding

import extensions.singleClick

import view.collectState as collectIn

import input.InputEvent

import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import service.keyboardService

/**
 * Acts as its own LifecycleOwner: RESUMED while attached, CREATED on detach, so uiScope stays
 * usable for the collection launched again on the next attach.
 */
class WelriViaInputView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs),
    LifecycleOwner,
    KoinComponent {

    /**
     * Holds the collection started on attach so that detach can cancel it; it is null while
     * detached.
     */
    private var collectJob: Job? = null
    /**
     * Set by the copy button just before it clears the field, passed as the second argument of the
     * next reported change, then reset.
     */
    private var suppressCallback = false
    internal val binding: ViewStickerFontInputBinding

    init {
        LayoutInflater.from(context).inflate(2131624309, this)
        binding =
            run {
                // missingId follows the lookup in progress, so the exception names the first child
                // not found; each view is searched only if the previous one was found.
                var missingId = 2131427533
                val btnClear: AppCompatImageButton? = ViewBindings.findChildViewById(this, 2131427533)
                if (btnClear != null) {
                    missingId = 2131427659
                    val editText: WelriViaEditText? = ViewBindings.findChildViewById(this, 2131427659)
                    if (editText != null) {
                        missingId = 2131427872
                        val ivCopyTextBtn: AppCompatImageView? = ViewBindings.findChildViewById(this, 2131427872)
                        if (ivCopyTextBtn != null) {
                            return@run ViewStickerFontInputBinding(this, btnClear, editText, ivCopyTextBtn)
                        }
                    }
                }
                val resourceName = resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
    }

    /**
     * Koin's inject is lazy, so the manager is resolved on first use in onFinishInflate.
     */
    private val themeManager: ThemeManager by inject()
    private val lifecycleRegistry = LifecycleRegistry(this)
    var onConnectionChanged: (InputEvent) -> Unit = {}
    var onTextChangedListener: (String?, Boolean) -> Unit = { _, _ -> }
    private val currentLineCount get() = binding.editText.lineCount
    /**
     * This reads binding, which works only because Kotlin runs initializers in declaration order
     * and the init block above has already assigned it.
     */
    private var lastLineCount = currentLineCount
    private val lineLimitWatcher: TextWatcher =
        object : TextWatcher {
            private var trimming = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (trimming) return
                // Drop the inserted text once the input grows past three lines
                if (currentLineCount > 3) {
                    val editText = binding.editText
                    // Flagged while the text is replaced so that setText does not re-enter this
                    // watcher, which stays registered first.
                    trimming = true
                    // Only the inserted span is cut: with three lines present, a paste of count
                    // characters at start that makes a fourth line is removed entirely, restoring
                    // the previous text.
                    val trimmedText = s?.removeRange(start, start + count)
                    editText.setText(trimmedText)
                    // The cursor goes to the end of the restored text, not back to where the
                    // insertion happened.
                    editText.setSelection(trimmedText?.length ?: 0)
                    trimming = false
                }
                val currentLines = currentLineCount
                // The service and layout are updated only when the count changes and is above one,
                // so dropping back to a single line is not reported to the service.
                if (currentLines != lastLineCount && currentLines > 1) {
                    keyboardService(this@WelriViaInputView).setInputLineCount(currentLines)
                    // This re-runs onMeasure, which picks the height from the new line count.
                    requestLayout()
                }
                // Updated on every call, including after a trim, so the next comparison starts
                // from the lines actually shown.
                lastLineCount = currentLines
            }

            override fun afterTextChanged(s: Editable?) {}
        }

    private val uiScope
        get() = lifecycle.coroutineScope

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The state must be RESUMED before launching, since uiScope belongs to this lifecycle.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        collectJob =
            uiScope.launch {
                // Because each attach starts a new collection, the first state after attach always
                // reaches the collector; after that it runs only when the mode changes.
                keyboardService(this@WelriViaInputView)
                    .keyboardStates()
                    .distinctUntilChangedBy { it.mode }
                    .collect(ConnectionStateCollector(this@WelriViaInputView))
            }
    }

    override fun onDetachedFromWindow() {
        // Cancelled first so that no late state can reconnect the field after the release below.
        collectJob?.cancel()
        collectJob = null
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        val editText = binding.editText
        editText.clearFocus()
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
        // This mirrors the collector's release branch, so the listener gets a null connection even
        // if the view is detached while the panel is selected.
        editText.connectionListener?.onInputConnectionChanged(null, null, true)
        binding.editText.connectionListener = null

        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        themeManager.themeFlow.collectIn(this) { theme ->
            val keyboardTextBoxBackgroundColor =
                theme
                    .resolve(
                        if (theme.id == "fonts_art_night") {
                            Theme.Keys.panelBackgroundNight
                        } else {
                            Theme.Keys.panelBackground
                        },
                    )
                    .asColor()
                    .color

            background.setTint(keyboardTextBoxBackgroundColor)

            val editTextBackgroundColor =
                theme
                    .resolve(
                        if (theme.id == "fonts_art_night") {
                            Theme.Keys.inputBackgroundNight
                        } else {
                            Theme.Keys.inputBackground
                        },
                    )
                    .asColor()
                    .color
            binding.editText.background.setTint(editTextBackgroundColor)
            val editTextKeyColor =
                theme
                    .resolve(
                        if (theme.id == "fonts_art_night") {
                            Theme.Keys.inputTextNight
                        } else {
                            Theme.Keys.inputText
                        },
                    )
                    .asColor()
                    .color
            // Hint and disabled state use the text color at half its alpha
            val hintTextColor =
                ColorUtils.setAlphaComponent(
                    editTextKeyColor,
                    ((Color.valueOf(editTextKeyColor).toArgb() shr 24 and 0xff) * 0.5).toInt(),
                )
            // The order matches the states below: enabled uses the text color and disabled uses
            // the hint color. For example, an opaque text color (alpha 255) gives a hint alpha of
            // 127, because 127.5 is truncated.
            val colors = intArrayOf(editTextKeyColor, hintTextColor)
            binding.editText.run {
                setTextColor(editTextKeyColor)
                setHintTextColor(hintTextColor)
            }
            binding.btnClear.setColorFilter(editTextKeyColor)
            val states =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled),
                        intArrayOf(-android.R.attr.state_enabled),
                    ),
                    colors,
                )
            // The copy button's tint dims whenever its isEnabled is cleared for a blank field.
            binding.ivCopyTextBtn.imageTintList = states
        }
        setBackgroundColor(context.getColor(2131099862))

        // Registered before the reporting watcher, so for each edit the trim happens before
        // anything is reported.
        binding.editText.addTextChangedListener(lineLimitWatcher)
        binding.editText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // After a trim, the replaced buffer still holds the overflow; the trimmed text
                    // was already reported from within setText.
                    if (s !== binding.editText.text) return
                    onTextChangedListener(s?.toString(), suppressCallback)
                    // Reset after one report, so only the change made by the copy button carries
                    // true.
                    suppressCallback = false
                    // Both buttons follow the same rule: the clear button is hidden and copy is
                    // disabled while the text is blank.
                    binding.btnClear.isVisible = !s.isNullOrBlank()
                    binding.ivCopyTextBtn.isEnabled = !s.isNullOrBlank()
                }

                override fun afterTextChanged(s: Editable?) {}
            },
        )

        // Tapping the field hands a new connection to the listener again, even if it is already
        // focused.
        binding.editText.setOnClickListener {
            WelriViaEditText.requestInputFocus(binding.editText)
        }
        binding.btnClear.singleClick {
            // This clear is reported with suppressCallback as it stands, normally false.
            binding.editText.setText("")
        }
        binding.ivCopyTextBtn.singleClick {
            // The listener receives an empty string with true for this clear, which tells it apart
            // from the clear button.
            suppressCallback = true
            binding.editText.setText("")
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight =
            if (currentLineCount == 3) {
                resources.getDimension(2131165485)
            } else {
                resources.getDimension(2131165484)
            }
        val exactHeight = desiredHeight.roundToInt()
        // The width spec is passed through, but the height is always forced to EXACTLY, whatever
        // the parent asked for.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(exactHeight, View.MeasureSpec.EXACTLY),
        )
    }

    fun setTextTypeface(typeface: Typeface) {
        // Changing the typeface does not go through the text watchers, so the three-line limit is
        // not checked again here.
        binding.editText.typeface = typeface
    }

    companion object
}
