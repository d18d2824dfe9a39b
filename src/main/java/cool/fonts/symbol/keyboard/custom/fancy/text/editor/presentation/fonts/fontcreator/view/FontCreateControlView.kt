/*
 * Inflates a layout holding undo, redo and eraser image views and forwards each one's clicks to a
 * callback the owner sets. The activation setters change a view's activated flag and also fade its
 * alpha to 1 or 0.3 over 300 ms, so its look follows its state. Callbacks start null, so clicks
 * before they are set do nothing, and removing any child view clears all three.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.fonts.fontcreator.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.FontCreateControlViewBinding as e

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class FontCreateControlView : ConstraintLayout {

    companion object {}

    private val binding: e

    /**
     * Maps the activated flag to a target alpha: true gives fully opaque, false gives 0.3.
     */
    private val alphaMapper: (Boolean) -> Float = { active ->
        if (active) 1F else 0.3F
    }

    private var undoCallback: (() -> Unit)? = null
    private var redoCallback: (() -> Unit)? = null
    private var eraseCallback: (() -> Unit)? = null

    /**
     * binding must be assigned before initView, which reads it to attach the click listeners.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = bindView()
        initView()
    }

    private fun bindView(): e {
        // With a root given, inflate attaches the layout to this view and returns this, so the
        // cast to ConstraintLayout below holds.
        val view = LayoutInflater.from(context).inflate(R.layout.font_create_control_view, this)

        // A missing child throws with its resource name instead of failing later on first use.
        val eraserView = view.findViewById<ImageView>(R.id.eraser_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.eraser_view)}")

        val redoView = view.findViewById<ImageView>(R.id.redo_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.redo_view)}")

        val undoView = view.findViewById<ImageView>(R.id.undo_view)
            ?: throw NullPointerException("Missing required view with ID: ${resources.getResourceName(R.id.undo_view)}")

        return e(view as ConstraintLayout, eraserView, redoView, undoView)
    }

    private fun initView() {
        // The lambdas read the callback field at click time, so a callback set after construction
        // still takes effect.
        binding.undoView.setOnClickListener {
            undoCallback?.invoke()
        }

        binding.redoView.setOnClickListener {
            redoCallback?.invoke()
        }

        binding.eraserView.setOnClickListener {
            eraseCallback?.invoke()
        }
    }

    fun setUndoIsActivated(isActivated: Boolean) {
        val undoView = binding.undoView
        undoView.isActivated = isActivated
        undoView.animateAlpha(isActivated)
    }

    fun setRedoIsActivated(isActivated: Boolean) {
        val redoView = binding.redoView
        redoView.isActivated = isActivated
        redoView.animateAlpha(isActivated)

    }

    fun setEraserIsActivated(isActivated: Boolean) {
        val eraserView = binding.eraserView
        eraserView.isActivated = isActivated
        eraserView.animateAlpha(isActivated)
    }

    /**
     * Starts from the current alpha, so a change during a running fade continues from where it is,
     * e.g. 0.6 to 1 rather than 0.3 to 1.
     */
    private fun View.animateAlpha(isActivated: Boolean) {
        val value = alphaMapper(isActivated)
        val animator = ValueAnimator.ofFloat(alpha, value)
        animator.addUpdateListener {
            alpha = it.animatedValue as Float
        }
        animator.duration = 300
        animator.start()
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        undoCallback = null
        redoCallback = null
        eraseCallback = null
    }

    fun setUndoCallback(callback: () -> Unit) {
        undoCallback = callback
    }

    fun setRedoCallback(callback: () -> Unit) {
        redoCallback = callback
    }

    fun setEraseCallback(callback: () -> Unit) {
        eraseCallback = callback
    }
}
