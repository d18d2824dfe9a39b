/*
 * Hosts the inflated background layout in a vertical column and ties its recycler to a
 * ThemeViewModel while the view is attached. On attach it fetches the view model, builds a fresh
 * ThemeAdapter, and starts two coroutines. One coroutine sends states to ThemeStateCollector, and
 * the other sends events to NavigationEventCollector. On detach those coroutines are cancelled and
 * the adapter and view model are dropped, so the next attach rebuilds them.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.second.presentation.media.theme

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.databinding.BackgroundViewBinding
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.theme.ThemeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber

class ThemeKeyboardView(
    context : Context, attrs : AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * SupervisorJob stops one failing collector from cancelling the other, and cancelChildren on
     * detach ends the coroutines while leaving the scope usable for the next attach.
     */
    val scope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    val binding : BackgroundViewBinding = BackgroundViewBinding.inflate(
        LayoutInflater.from(context), this
    )

    var viewModel : ThemeViewModel? = null
    var adapter : ThemeAdapter? = null

    init {
        orientation = VERTICAL

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Timber.a("onAttachedToWindow")

        viewModel = com.google.android.material.a.m(this).themeViewModel()
        adapter = ThemeAdapter(ThemeListener(this))

        binding.recycler.adapter = adapter

        scope.launch(Dispatchers.Main){
            viewModel?.states()?.collect(ThemeStateCollector(this@ThemeKeyboardView))
        }

        scope.launch(Dispatchers.Main){
            val vm = viewModel ?: return@launch
            val events = vm.events ?: return@launch
            events.collect(NavigationEventCollector(this@ThemeKeyboardView))
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        Timber.a("onDetachedFromWindow")

        scope.coroutineContext.cancelChildren()
        adapter = null
        viewModel = null
    }
}
