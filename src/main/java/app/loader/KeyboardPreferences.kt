package app.loader

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether glide typing is on.
 */
interface KeyboardPreferences {

    fun getStateFlow(): MutableStateFlow<Boolean>

    fun setEnabled(enabled: Boolean)
}
