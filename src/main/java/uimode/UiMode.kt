package uimode

import android.content.Context
import android.content.res.Configuration

/** The context's configuration is in night mode (the system dark theme). */
val Context.isNightMode: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
