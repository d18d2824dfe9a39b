/*
 * Launches an IntentSenderRequest by putting it in the intent-sender activity-result extra. The
 * reply is not interpreted: the result code and data intent are wrapped unchanged in an
 * ActivityResult for the caller to inspect.
 */
package app.widget.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract

class StartIntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
	override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
		return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
			.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
		return ActivityResult(resultCode, intent)
	}
}
