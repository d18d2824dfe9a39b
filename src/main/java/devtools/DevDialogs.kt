package devtools

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.installations.InstallationTokenResult

/** Positive button of the dev value dialog: the typed number goes to [consumer]; no number, nothing. */
class SetValueClickListener(private val input: EditText, private val consumer: (Int) -> Unit) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        input.text?.toString()?.trim()?.toIntOrNull()?.let(consumer)
    }
}

/** Hands a Firebase installation token result to [callback]. */
class SuccessListenerAdapter(private val callback: (InstallationTokenResult) -> Unit) :
    OnSuccessListener<InstallationTokenResult> {
    override fun onSuccess(result: InstallationTokenResult) = callback(result)
}

/** Kind 0: copies the Firebase installation token to the clipboard and says so. */
class TokenResultCallback(private val fragment: Fragment, private val kind: Int) : (InstallationTokenResult) -> Unit {
    override fun invoke(result: InstallationTokenResult) {
        if (kind == 0 && fragment.isAdded) {
            fragment.copyToClipboard(result.token, "Firebase token")
            Toast.makeText(fragment.requireContext(), "${result.token} copied!", Toast.LENGTH_SHORT).show()
        }
    }
}

/** Shows why the Firebase installation token could not be had. */
class TokenFailureListener(private val fragment: Fragment) : OnFailureListener {
    override fun onFailure(exception: Exception) {
        if (fragment.isAdded) {
            Toast.makeText(fragment.requireContext(), exception.toString(), Toast.LENGTH_SHORT).show()
        }
    }
}

/** Puts [text] on the clipboard under [label]. */
fun Fragment.copyToClipboard(text: String, label: String) {
    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
}
