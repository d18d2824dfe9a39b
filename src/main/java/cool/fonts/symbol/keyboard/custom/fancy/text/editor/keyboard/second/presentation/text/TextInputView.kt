/*
 * A vertical LinearLayout that inflates the text input layout and recolours its unlock button from
 * the current theme. Collection of the theme flow starts once the view is laid out: right away if
 * it already is, otherwise on its next layout change. Collection runs on the main dispatcher's
 * immediate variant, inside a scope tied to one SupervisorJob. That job is cancelled at the view's
 * first detach. Exceptions thrown while collecting are logged through Timber instead of crashing.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.text

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.Theme
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.theme.ThemeProvider
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.databinding.TextInputBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.lang.ref.WeakReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TextInputView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * The binding is inflated with this view as parent, so its child views are added straight into
     * this layout.
     */
    val binding: TextInputBinding = TextInputBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        // Each theme the flow emits rebuilds the button styling. When the view is already laid
        // out, the block runs synchronously on the main thread.
        ThemeProvider.getInstance().theme.collectOnAttached(this) { theme ->
            val drawable = ContextCompat.getDrawable(context, R.drawable.key_background_blue_radius_30)
            // If the drawable resource resolves to null, the button keeps its previous background
            // and text colour for that theme.
            if (drawable != null) {
                DrawableCompat.setTint(drawable, theme.resolve(Theme.Key.BUTTON_BACKGROUND).asColor().color)
                binding.btnUnlock.background = drawable
                binding.btnUnlock.setTextColor(theme.resolve(Theme.Key.BUTTON_TEXT).asColor().color)
            }
        }
    }

    private inline fun <T> Flow<T>.collectOnAttached(view: View, crossinline block: (T) -> Unit) {
        val weakView = WeakReference(view)
        // The scope and the onDetach listener share this one job, and cancelling it ends the
        // collection.
        val job = SupervisorJob()
        // ErrorHandler receives uncaught exceptions from coroutines launched in this scope.
        val scope = CoroutineScope(context = job + Dispatchers.Main.immediate + ErrorHandler())
        weakView.onLayout {
            scope.launch {
                // flow operator of the shrunk coroutines library, applied before collecting
                kotlin.reflect.jvm.internal.impl.metadata.deserialization.f.n(this@collectOnAttached)
                    .collect { block(it) }
            }
        }
        weakView.onDetach {
            job.cancel()
        }
    }

    private inline val View.isFullyLaidOut: Boolean
        get() {
            // True only if the view has been laid out at least once and has no pending layout
            // request.
            return ViewCompat.isLaidOut(this) && !isLayoutRequested
        }

    private inline fun WeakReference<View>.onLayout(crossinline action: () -> Unit) {
        // If the view has already been garbage collected, nothing is registered and the action
        // never runs.
        val view = get() ?: return
        if (view.isFullyLaidOut) {
            action()
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before acting, so the action runs once, on the
                    // first layout change.
                    v.removeOnLayoutChangeListener(this)
                    action()
                }
            })
        }
    }

    private inline fun WeakReference<View>.onDetach(crossinline action: () -> Unit) {
        val view = get() ?: return
        // The action waits for the next detach, also when the view is not attached yet.
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // This is a one-shot listener: only the first detach triggers the action.
                view.removeOnAttachStateChangeListener(this)
                action()
            }
        })
    }

    private class ErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }
}
