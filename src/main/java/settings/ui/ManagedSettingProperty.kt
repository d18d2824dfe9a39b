package settings.ui

import com.applovin.impl.v00_2

/**
 * By default a setting is unmanaged, optional and enabled.
 */
data class ManagedSettingProperty(
    val id: String = v00_2.c("toString(...)"),
    val isManaged: Boolean = false,
    val isMandatory: Boolean = false,
    val isEnabled: Boolean = true,
    val position: Int = 999999
)
