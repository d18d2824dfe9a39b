package keyboard.layout.convert

import app.settings.model.SettingPropertyEntity
import settings.ui.ManagedSettingProperty

// Mappers converting between model [SettingPropertyEntity] and
// entity [ManagedSettingProperty]

/**
 * Convert model [SettingPropertyEntity] to entity [ManagedSettingProperty]
 */
fun SettingPropertyEntity.toEntity(): ManagedSettingProperty {
    // Field-by-field copy mirroring toModel, so a round trip keeps all five fields; a new field
    // must be added to both mappers.
    return ManagedSettingProperty(
        id = id,
        isManaged = isManaged,
        isMandatory = isMandatory,
        isEnabled = isEnabled,
        position = position
    )
}

/**
 * Convert entity [ManagedSettingProperty] to model [SettingPropertyEntity]
 */
fun ManagedSettingProperty.toModel(): SettingPropertyEntity {
    // Mirror of toEntity; keep both field lists in step.
    return SettingPropertyEntity(
        id = id,
        isManaged = isManaged,
        isMandatory = isMandatory,
        isEnabled = isEnabled,
        position = position
    )
}
