/*
 * Management settings for one item; each default instance gets its own random UUID id.
 */
package settings.ui

import java.util.UUID

data class ManagedSettingProperty(
    val id: String = UUID.randomUUID().toString(),
    val isManaged: Boolean = false,
    val isMandatory: Boolean = false,
    val isEnabled: Boolean = true,
    val position: Int = 999999
)
