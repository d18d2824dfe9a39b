/*
 * Handles the result of a launched activity. Any result code other than RESULT_OK, including a
 * cancel, is reported to the update installer manager as a cancelled update.
 */
package app.consent

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity

class ActivityResultHandler(
  @JvmField val activity: MainActivity,
) : ActivityResultCallback<ActivityResult> {
  override fun onActivityResult(result: ActivityResult) {
    if (result.resultCode != Activity.RESULT_OK) {
      activity.mainViewModel.appUpdateInstallerManager.handleCancelledUpdate()
    }
  }
}
