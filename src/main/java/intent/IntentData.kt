package intent

import android.os.Bundle

/** What a launch intent asked MainActivity for: its action and its extras. */
data class IntentData(val action: String?, val extras: Bundle?)
