package widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button standing for one colour swatch; its look comes from the background the owner
 * sets (KeyboardThemeColorSelectorView).
 */
class ColorRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs)
