/*
 * Asks for one runtime permission through the activity-result machinery and yields true when it is
 * granted. A permission that is already granted returns a synchronous true, so no request is
 * launched. Otherwise the intent carries the permission as a one-element array, and the reply is
 * read from the grant results.
 */
package app.widget.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.ContextCompat

/**
 * [ActivityResultContract] used to request a single runtime permission.
 */
class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
	override fun createIntent(context: Context, input: String): Intent {
		val result = arrayOf(input)
		return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
			"androidx.activity.result.contract.extra.PERMISSIONS",
			result.also { it[0] = input },
		)
	}

	override fun getSynchronousResult(context: Context, input: String): SynchronousResult<Boolean>? {
		if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
			return SynchronousResult(true)
		} else {
			return null
		}
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
		// A missing intent or a non-OK result code counts as denied.
		if (intent == null || resultCode != Activity.RESULT_OK) return false

		val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS") ?: return false
		// Only one permission is sent, so this checks whether that one permission was granted.
		return grantResults.any { it == PackageManager.PERMISSION_GRANTED }
	}
}
