/*
 * Provides a framed button that shows text between optional start and end icons. Its child views
 * are inflated lazily, on first use of binding. init reads the styled attributes, applies the text
 * and text appearance, and then calls setIconsAndPadding. That call pads the text by the wider
 * icon on both sides, so the text stays centered even with a single icon. Subclasses can use
 * binding in their own init, because the lazy delegate inflates on demand.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.AppCompatImageView

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.CenteredButtonBinding

import kotlin.math.max

open class CenteredButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The first access inflates the layout into this frame. The text setter in init triggers that
     * access during construction.
     */
    val binding: CenteredButtonBinding by lazy(BindingInflater(context, this))

    val endImageView: AppCompatImageView by lazy(EndImageViewProvider())

    val startImageView: AppCompatImageView
        get() = binding.ivStart

    var text: CharSequence?
        get() = binding.tvMessage.text
        set(value) {
            // A null value is ignored, so an absent text attribute, where getText returns null,
            // keeps the layout's own text.
            value?.let {
                binding.tvMessage.text = it
            }
        }

    init {
        // Attribute indices within R.styleable.CenteredButton
        with(context.obtainStyledAttributes(attrs, R.styleable.CenteredButton)) {
            val startDrawable = getDrawable(2)
            val endDrawable = getDrawable(3)
            val startPadding = getDimensionPixelSize(5, 0)
            val endPadding = getDimensionPixelSize(4, 0)
            val textAppearance = getResourceId(0, 0)
            text = getText(1)
            // A resource id of 0 means the attribute was not set.
            if (textAppearance != 0) {
                binding.tvMessage.setTextAppearance(textAppearance)
            }
            setIconsAndPadding(startDrawable, endDrawable, startPadding, endPadding)
            // The TypedArray must be recycled after its values have been read.
            recycle()
        }
    }

    /**
     * Both sides get the larger icon width, which keeps the text centered. With a 24px start icon,
     * no end icon, a left padding of 8 and startPadding 4, the left padding is 36 and the right
     * padding is 24 plus the right padding and endPadding. The values are added onto the existing
     * padding rather than replacing it.
     */
    fun setIconsAndPadding(
        startDrawable: Drawable?,
        endDrawable: Drawable?,
        startPadding: Int,
        endPadding: Int
    ) {
        binding.ivStart.setImageDrawable(startDrawable)
        binding.ivEnd.setImageDrawable(endDrawable)
        val iconWidth = max(startDrawable?.intrinsicWidth ?: 0, endDrawable?.intrinsicWidth ?: 0)
        val startPaddingFinal = iconWidth + binding.tvMessage.paddingLeft + startPadding
        val endPaddingFinal = iconWidth + binding.tvMessage.paddingRight + endPadding
        binding.tvMessage.setPadding(
            startPaddingFinal,
            binding.tvMessage.paddingTop,
            endPaddingFinal,
            binding.tvMessage.paddingBottom,
        )
    }

    private inner class EndImageViewProvider : () -> AppCompatImageView {

        override fun invoke(): AppCompatImageView = binding.ivEnd
    }

    /**
     * Inflates layout_centered_button directly into the button, then finds ivEnd, ivStart and
     * tvMessage in that order, naming the first one missing.
     */
    private class BindingInflater(
        private val context: Context,
        private val button: CenteredButton
    ) : () -> CenteredButtonBinding {

        override fun invoke(): CenteredButtonBinding {
            LayoutInflater.from(context).inflate(R.layout.layout_centered_button, button)
            // Tracks the view being looked up so a missing one can be reported by name
            var missingId = R.id.ivEnd
            val ivEnd = ViewBindings.findChildViewById<View>(button, R.id.ivEnd) as AppCompatImageView?
            if (ivEnd != null) {
                missingId = R.id.ivStart
                val ivStart = ViewBindings.findChildViewById<View>(button, R.id.ivStart) as AppCompatImageView?
                if (ivStart != null) {
                    missingId = R.id.tvMessage
                    val tvMessage = ViewBindings.findChildViewById<View>(button, R.id.tvMessage) as TextView?
                    if (tvMessage != null) {
                        // The button itself is the binding's root, because the layout was attached
                        // to it.
                        return CenteredButtonBinding(button, ivEnd, ivStart, tvMessage)
                    }
                }
            }
            val resourceName = button.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
