package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

/**
 * Shows the generic error over this screen, anchored above [anchor]; [onDismissed] runs once the
 * message is gone.
 */
fun View.showErrorAnchor(anchor: View, onDismissed: () -> Unit) {
    Snackbar.make(this, R.string.error_something_went_wrong, Snackbar.LENGTH_SHORT)
        .setAnchorView(anchor)
        .addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = onDismissed()
        })
        .show()
}

/** Pads the activity's content by the system bars (edge-to-edge), as the fragments' root views. */
fun Activity.setupInsets() {
    findViewById<View>(android.R.id.content)?.applyWindowInsets()
}
