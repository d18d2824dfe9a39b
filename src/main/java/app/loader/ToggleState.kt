package app.loader

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A switch that the device may not support (vibration): whether it can be used, whether it is on.
 */
interface ToggleState {

    val isActive: Boolean

    val isVisible: Boolean

    fun getStateFlow(): MutableStateFlow<Boolean>

    fun setActive(enabled: Boolean)
}
