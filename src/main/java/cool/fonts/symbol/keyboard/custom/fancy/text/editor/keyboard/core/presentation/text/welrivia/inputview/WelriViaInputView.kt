/*
 * A text field with a copy button that acts as its own lifecycle owner, so its coroutines run only
 * while the view is attached. Attaching sets the lifecycle to RESUMED and collects the IME state
 * flow, passing each change of active tab to StickerFontStateCollector. Detaching cancels that
 * collection, drops the lifecycle to CREATED and tells the connection listener that input has
 * ended. onFinishInflate wires the theme colours, the text watchers and the click handlers. A
 * line-count watcher keeps the field to three lines, and onMeasure uses a taller fixed height when
 * the field is at exactly three lines.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview

import app.keyboard.compose.locator
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.coroutineScope
import app.keyboard.compose.ComponentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.StickerFontInputViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.text.welrivia.inputview.WelriViaEditText.Companion.startInput
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeManager
import view.collectState
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import stickerinput.StickerFontInfo
import app.ui.click.bindClick as clicks

class WelriViaInputView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleOwner, KoinComponent {

    internal val binding: StickerFontInputViewBinding

    /**
     * Must stay above lastLineCount, because Kotlin runs initializers in declaration order and
     * lastLineCount reads the binding.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.sticker_font_input_view, this)

        binding = StickerFontInputViewBinding.bind(this)
    }

    private val themeManager: ThemeManager by inject()

    private var job: Job? = null
    /**
     * The lifecycle only changes in onAttachedToWindow and onDetachedFromWindow.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)
    private val uiScope: LifecycleCoroutineScope
        get() = lifecycle.coroutineScope

    /**
     * Passed to textChangeListener with each text change and then reset to false, so a true value
     * applies to the next change only.
     */
    internal var fromUser = false

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private var onInfoChanged: (StickerFontInfo) -> Unit = {}
    private var textChangeListener: (String?, Boolean) -> Unit = { _, _ -> }

    /** Told the field's text each time it changes. */
    var onTextChanged: (String) -> Unit = {}

    /** Takes the field's text to commit into the app's editor (the copy button). */
    var onSendStickerFontText: (String) -> Unit = {}

    /**
     * Taken at construction, before any text is set, and compared in lineCountWatcher to decide
     * whether the height must change.
     */
    private var lastLineCount = currentLineCount
    private val currentLineCount get() = binding.etStickerText.lineCount

    private val lineCountWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            // no-op
        }

        // For example, with the field at three lines, typing a newline makes four lines, so the
        // range start until start + count is cut out and the text is reset. The watcher is removed
        // during setText so that its own change does not re-enter this block.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            binding.run {
                // Once the text exceeds three lines, drop the characters that were just inserted
                if (currentLineCount > 3) {
                    etStickerText.removeTextChangedListener(lineCountWatcher)
                    val textToKeep = sequence?.removeRange(startIndex = start, endIndex = start + count)
                    etStickerText.setText(textToKeep)
                    // The cursor goes to the end of the kept text, not back to where the insertion
                    // was.
                    etStickerText.setSelection(textToKeep?.length ?: 0)
                    etStickerText.addTextChangedListener(lineCountWatcher)
                }
            }

            // Read after any trim, so it counts the lines of the kept text.
            val lineCount = currentLineCount

            // only trigger layout change if the line count changed
            if (lineCount != lastLineCount && lineCount > 1) {
                ComponentLocator.from(this@WelriViaInputView).updateSelectedGroupEmojiHeight(lineCount)
                // Makes onMeasure run again, so it can choose between the normal and the maximum
                // height.
                requestLayout()
            }

            lastLineCount = lineCount
        }

        override fun afterTextChanged(editable: Editable?) {
            // no-op
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleRegistry.currentState = Lifecycle.State.RESUMED

        // Kept so that onDetachedFromWindow can cancel it; distinctUntilChangedBy passes a state
        // on only when its activeTab differs from the one before.
        job = uiScope.launch {
            this@WelriViaInputView.locator.imeStateFlow
                .distinctUntilChangedBy { it.activeTab }
                .collect(
                    StickerFontStateCollector(
                        this@WelriViaInputView
                    )
                )
        }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        job = null

        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // Focusability is switched off here and switched back on by startInput when the field is
        // clicked.
        binding.etStickerText.clearFocus()
        binding.etStickerText.isFocusable = false
        binding.etStickerText.isFocusableInTouchMode = false
        // Ends the input with a null connection and null info, then drops the listener so the
        // detached view no longer holds it.
        binding.etStickerText.connectionListener?.onStartInput(null, null, true)
        binding.etStickerText.connectionListener = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        themeManager.themeFlow.collectState(this) { theme ->
            binding.apply {

                // Night mode depends only on this exact theme id; it selects the night variant of
                // each colour key.
                val isNightMode = theme.id == "fonts_art_night"

                // Set background color
                val backgroundColor = if (isNightMode) {
                    Theme.Keys.nightBackground
                } else {
                    Theme.Keys.background
                }.let { theme.resolve(it).color }
                background.setTint(backgroundColor)

                // Set input background color
                val textColor = if (isNightMode) {
                    Theme.Keys.nightInputBackground
                } else {
                    Theme.Keys.inputBackground
                }.let { theme.resolve(it).color }
                etStickerText.background.setTint(textColor)

                val textColor2 = if (isNightMode) {
                    Theme.Keys.nightInputText
                } else {
                    Theme.Keys.inputText
                }.let { theme.resolve(it).color }

                // Hint uses the text color at half of its alpha
                val hintColor = ColorUtils.setAlphaComponent(
                    textColor2,
                    ((Color.valueOf(textColor2).toArgb() shr 24 and 0xff) * 0.5).toInt()
                )
                etStickerText.setTextColor(textColor2)
                etStickerText.setHintTextColor(hintColor)
            }
        }

        setBackgroundColor(context.getColor(R.color.gray_pale))

        // A local val for the watcher below to capture.
        val binding = binding

        binding.etStickerText.run {
            // Registered first, so its trimming runs before the notifying watcher that is added
            // next.
            addTextChangedListener(lineCountWatcher)

            addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    textChangeListener(s?.toString(), fromUser)
                    onTextChanged(s?.toString().orEmpty())
                    fromUser = false

                    // Applies the same rule as updateActionButtonState.
                    binding.ivCopyTextBtn.isEnabled = !s.isNullOrBlank()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // no-op
                }

                override fun afterTextChanged(s: Editable?) {
                    // no-op
                }
            })

            setOnClickListener {
                startInput()
            }
        }

        binding.ivCopyTextBtn.clicks(EffectsCallback(this@WelriViaInputView))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is always EXACTLY one of two dimensions, whatever the parent asks. The trim
        // keeps the field at 3 lines or fewer, so the max height applies only at exactly 3.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                if (currentLineCount == 3) {
                    resources.getDimension(R.dimen.keyboard_sticker_text_input_view_max_height)
                } else {
                    resources.getDimension(R.dimen.keyboard_sticker_text_input_view_height)
                }.roundToInt(),
                MeasureSpec.EXACTLY
            )
        )
    }

    fun setTextTypeface(typeface: Typeface) {
        binding.etStickerText.typeface = typeface
    }

    /** The send button (ivCopyTextBtn) is enabled only while there is text to send. */
    fun updateActionButtonState(text: String?) {
        binding.ivCopyTextBtn.isEnabled = !text.isNullOrBlank()
    }

    companion object

}
