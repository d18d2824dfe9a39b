package app.ui.extensions

import android.view.View

/* The snackbar action: runs the caller's action, if it gave one */
internal class ResolveThemeContinuation(private val doOnAction: (() -> Unit)?) : View.OnClickListener {
    override fun onClick(view: View) {
        doOnAction?.invoke()
    }
}
