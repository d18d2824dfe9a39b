package keyboard.layout.convert

import app.settings.model.SettingPropertyEntity
import settings.ui.ManagedSettingProperty

// Mappers converting between model [SettingPropertyEntity] and
// entity [ManagedSettingProperty]

object LayoutMapper {
/**
 * Convert model [SettingPropertyEntity] to entity [ManagedSettingProperty]
 */
fun toEntity(model: SettingPropertyEntity): ManagedSettingProperty = with(model) {
    // Field-by-field copy mirroring toModel, so a round trip keeps all five fields; a new field
    // must be added to both mappers.
    ManagedSettingProperty(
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
fun toModel(entity: ManagedSettingProperty): SettingPropertyEntity = with(entity) {
    // Mirror of toEntity; keep both field lists in step.
    SettingPropertyEntity(
        id = id,
        isManaged = isManaged,
        isMandatory = isMandatory,
        isEnabled = isEnabled,
        position = position
    )
}
}
