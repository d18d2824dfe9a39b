package app.dialog

import android.app.Dialog
import android.view.View

/** The retry button of the rewarded-video error dialog: closes the dialog so the user can try again. */
class RetryClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** The close button of the rewarded-video error dialog. */
class CloseClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
