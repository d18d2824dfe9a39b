/*
 * Sets up a CenteredButton from its styled attributes: a rewarded flag that controls the start
 * image view, and the button text. It also passes a premium drawable and a padding size from
 * resources to setIconsAndPadding.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.button

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class RewardedButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : CenteredButton(context, attrs, 0) {
        init {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RewardedButton)
            // Index 1: rewarded flag, index 0: button text
            setRewarded(typedArray.getBoolean(1, false))
            // The text is read as a CharSequence, so styling spans in the attribute value are
            // kept.
            text = typedArray.getText(0)
            typedArray.recycle()

            val iconEnd = ResourcesCompat.getDrawable(resources, R.drawable.ic_premium_light, null)
            val iconPadding = resources.getDimensionPixelSize(R.dimen.rewardedButtonIconPadding)
            setIconsAndPadding(iconEnd, null, iconPadding, 0)
        }

        fun setRewarded(isRewarded: Boolean) {
            // INVISIBLE rather than GONE keeps the image's space, so the layout does not shift
            // when the flag changes.
            binding.ivStart.visibility = if (isRewarded) View.VISIBLE else View.INVISIBLE
        }
    }
