/*
 * Serves two unrelated jobs behind one untyped function, picked by the kind fixed at construction.
 * The event job turns each developer-settings Event into an action on the fragment: a dialog, a
 * toast, a clipboard copy, an installation-token request, a widget release or a promo-code
 * redemption. That job then returns Unit. The other job runs one parameterized query on the given
 * SQLite connection and returns a ContentTimestampEntity or null. Passing arguments of the wrong
 * type for the kind fails with ClassCastException.
 */
package banner

import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.firebase.installations.FirebaseInstallations
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.DevSettingsViewModel.Event
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.settings.SettingsFragment
import androidx.room.util.getColumnIndexOrThrow
import devtools.SetValueClickListener
import devtools.SuccessListenerAdapter
import devtools.TokenFailureListener
import devtools.TokenResultCallback
import devtools.copyToClipboard
import app.database.entity.ContentTimestampEntity
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.ui.extensions.showToast
import app.sdk.widget.WidgetService

class SettingsEffectHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {

    // Kind 0 handles developer settings events for the fragment in target;
    // any other kind reads the content timestamp row for the content id in target.
    override fun invoke(item: Any?): Any? {
        return when (kind) {
            0 -> {
                val fragment = target as SettingsFragment
                val event = item as Event
                when (event) {
                    Event.ShowValueDialog -> {
                        // The consumer and the input field both go to the positive-button
                        // listener; the dialog has no negative button and no title.
                        val consumer = RemoteContentMapper(fragment)
                        val input = EditText(fragment.requireContext())
                        // TYPE_CLASS_NUMBER brings up a numeric keyboard for the value field.
                        input.inputType = InputType.TYPE_CLASS_NUMBER
                        AlertDialog.Builder(fragment.requireContext())
                            .setView(input)
                            .setPositiveButton(R.string.text_set, SetValueClickListener(input, consumer))
                            .create()
                            .show()
                    }
                    is Event.ShowPurchased -> {
                        // This dialog and the next two share one shape: a string-resource title,
                        // the event's message as the body, and no buttons.
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.setting_purchased_inapp))
                            .setMessage(event.message)
                            .create()
                            .show()
                    }
                    is Event.ShowFirebaseConfig -> {
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.setting_firebase_config_title))
                            .setMessage(event.message)
                            .create()
                            .show()
                    }
                    is Event.ShowAdStats -> {
                        AlertDialog.Builder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.setting_interstitial_ad_event_stats))
                            .setMessage(event.message)
                            .create()
                            .show()
                    }
                    is Event.ShowMessage -> {
                        fragment.showToast(event.message)
                    }
                    is Event.ShowError -> {
                        fragment.showToast(event.message)
                    }
                    // The safe cast makes this a no-op when the activity is null or is not a
                    // WidgetService.
                    Event.ReleaseWidget -> {
                        (fragment.activity as? WidgetService)?.release()
                    }
                    is Event.CopyText -> {
                        val str = event.text
                        fragment.copyToClipboard(str, event.label)
                        // For text abc the toast reads "abc copied!"; the label goes only to the
                        // clipboard call.
                        fragment.showToast("${str} copied!")
                    }
                    Event.RequestToken -> {
                        // getToken(true) forces a refreshed installation token instead of a cached
                        // one; success and failure go to separate listeners, and both are given
                        // the fragment.
                        FirebaseInstallations.getInstance()
                            .getToken(true)
                            .addOnSuccessListener(SuccessListenerAdapter(TokenResultCallback(fragment, 0)))
                            .addOnFailureListener(TokenFailureListener(fragment))
                    }
                    is Event.RedeemPromoCode -> {
                        fragment.devSettingsViewModel.redeemPromoCode(
                            fragment.requireActivity(),
                            "fonts.android.sub.promocodes"
                        )
                    }
                }
                // Every event branch falls through to this Unit, which is the function's result
                // for kind 0.
                Unit
            }
            else -> {
                val contentId = target as String
                val connection = item as SqlConnection
                val statement = connection.prepare("SELECT * FROM content_timestamp WHERE contentId = ?")
                try {
                    // Binding is 1-based, so index 1 fills the single placeholder with the content
                    // id.
                    statement.bindText(1, contentId)
                    val contentIdIndex = getColumnIndexOrThrow(statement, "contentId")
                    val timestampIndex = getColumnIndexOrThrow(statement, "timestamp")
                    // step() returns false when no row matches, which gives null; only the first
                    // matching row is read.
                    if (statement.step()) {
                        ContentTimestampEntity(statement.getText(contentIdIndex), statement.getLong(timestampIndex))
                    } else {
                        null
                    }
                } finally {
                    // Closing in finally releases the statement even when binding or a column
                    // lookup throws.
                    statement.close()
                }
            }
        }
    }
}
