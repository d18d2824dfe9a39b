package app.ui.extensions

import android.content.DialogInterface

/* The "browser required" dialog's button: closes the dialog so the user can try the link again */
internal class RetryClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
