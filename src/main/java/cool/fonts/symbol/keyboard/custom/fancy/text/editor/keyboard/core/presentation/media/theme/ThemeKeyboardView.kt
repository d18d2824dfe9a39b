/*
 * A vertical layout that hosts the theme list. On attach it gets a ThemeViewModel, puts a new
 * ThemeAdapter on the recycler view, and starts two coroutines. One feeds state to
 * ThemeStateCollector and the other feeds events to NavigationEventCollector. Both collectors read
 * the adapter and binding back from this view. On detach the coroutines are cancelled and the
 * adapter and view model are dropped, so every attach builds them again.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.BackgroundViewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

class ThemeKeyboardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var viewModel: ThemeViewModel? = null
    internal var adapter: ThemeAdapter? = null

    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Inflated into this layout once, at construction, so it outlives attach and detach cycles.
     */
    internal val binding =
        BackgroundViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Timber.a("onAttachedToWindow")

        viewModel = com.google.android.material.a.m(this).theme()

        adapter = ThemeAdapter(ThemeCallbacks(this)).also {
            binding.recyclerView.adapter = it
        }

        scope.launch(Dispatchers.Main) {
            // If no view model was obtained, this coroutine ends at once without collecting
            // anything.
            viewModel?.state()?.collect(ThemeStateCollector(this@ThemeKeyboardView))
        }

        scope.launch(Dispatchers.Main) {
            viewModel?.events?.collect(NavigationEventCollector(this@ThemeKeyboardView))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Timber.a("onDetachedFromWindow")

        // Cancelling only the children keeps the scope alive, so a later attach can launch new
        // collectors.
        scope.coroutineContext.cancelChildren()

        adapter = null
        viewModel = null
    }
}
