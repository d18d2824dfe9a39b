package app.definitions

import androidx.compose.runtime.saveable.Saver
import androidx.compose.ui.text.intl.Locale

/**
 * The savers the definitions restore saved values with.
 */
internal object SaverRegistry {
    /** A locale is saved as its IETF language tag. */
    val localeSaver: Saver<Locale, Any> = Saver(
        save = { it.toLanguageTag() },
        restore = { Locale(it as String) },
    )
}
