/*
 * Pairs a setting name with its management properties.
 */
package settings.ui

data class SectionSetting(
    val name: String,
    val managedSetting: ManagedSettingProperty,
)
