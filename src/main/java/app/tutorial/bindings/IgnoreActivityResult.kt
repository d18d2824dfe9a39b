package app.tutorial.bindings

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * The keyboard settings answer with no result worth reading: the setup screen reads the
 * keyboard's state again when it comes back (WidgetsEventLambda / onResume).
 */
class IgnoreActivityResult : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) = Unit
}
