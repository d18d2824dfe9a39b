package app.util

import android.view.View
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Hands the flow's values to collector while the view is attached to a window: collection starts
 * on attach (at once if the view is attached already) and stops on detach.
 */
fun <T> Flow<T>.observe(view: View, collector: FlowCollector<T>) {
    val flow = this
    val listener = object : View.OnAttachStateChangeListener {
        private var scope = MainScope()
        private var job: Job? = null

        override fun onViewAttachedToWindow(v: View) {
            if (job?.isActive == true) return
            scope = MainScope()
            job = scope.launch { flow.collect(collector) }
        }

        override fun onViewDetachedFromWindow(v: View) {
            scope.cancel()
            job = null
        }
    }
    view.addOnAttachStateChangeListener(listener)
    if (view.isAttachedToWindow) listener.onViewAttachedToWindow(view)
}
