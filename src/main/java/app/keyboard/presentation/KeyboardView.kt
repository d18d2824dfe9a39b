package app.keyboard.presentation

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import app.keyboard.text2.Key
import app.keyboard.text2.TextKeyView
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import timber.log.Timber

/**
 * Base of the keyboard views: a frame of key views that hands its touches to handleTouchEvent
 * and draws each key through draw(canvas, key, keyView).
 */
abstract class KeyboardView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /** Work of this view; cancelled when the view leaves its window. */
    protected var mainScope = MainScope()

    protected val errorHandler = CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }

    /** The view was measured at least once. */
    var isMeasured: Boolean = false
        private set

    abstract fun handleTouchEvent(event: MotionEvent)

    abstract fun setIconSet(iconSet: DrawableProvider)

    /** Draws one key into its key view's canvas. */
    abstract fun draw(canvas: Canvas, key: Key, keyView: TextKeyView)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        isMeasured = true
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        handleTouchEvent(event)
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mainScope = MainScope()
    }

    override fun onDetachedFromWindow() {
        mainScope.cancel()
        super.onDetachedFromWindow()
    }
}
