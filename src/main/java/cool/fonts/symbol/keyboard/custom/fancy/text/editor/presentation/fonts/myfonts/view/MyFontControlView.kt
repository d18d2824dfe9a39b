/*
 * Provides a bar of add, done and edit buttons, each clicked through a MyFontControlClickListener
 * built with this view and an index. The owner can set the nullable callback properties, one for
 * each of the three actions. Each setIs method starts a delayed transition and then toggles one
 * button between VISIBLE and GONE, so the change animates.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.myfonts.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.TransitionManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.ViewMyFontControlsBinding

class MyFontControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding: ViewMyFontControlsBinding

    var addCallback: (() -> Unit)? = null
    var editCallback: (() -> Unit)? = null
    var doneCallback: (() -> Unit)? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.view_my_font_controls, this)
        binding = ViewMyFontControlsBinding.bind(this)

        // One listener class serves all three buttons and is told which one by the index: 0 for
        // add, 1 for done and 2 for edit.
        binding.buttonAdd.setOnClickListener(MyFontControlClickListener(this, 0))
        binding.buttonDone.setOnClickListener(MyFontControlClickListener(this, 1))
        binding.buttonEdit.setOnClickListener(MyFontControlClickListener(this, 2))

    }

    fun setIsAdd(enabled: Boolean) {
        // The transition has to begin before the visibility change so that the change is captured
        // and animated; passing null uses the default transition. GONE frees the button's space,
        // so the layout reflows.
        TransitionManager.beginDelayedTransition(this, null)
        binding.buttonAdd.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setIsDone(enabled: Boolean) {
        TransitionManager.beginDelayedTransition(this, null)
        binding.buttonDone.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setIsEdit(enabled: Boolean) {
        TransitionManager.beginDelayedTransition(this, null)
        binding.buttonEdit.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
