/*
 * Defines a closed set of ten panel item kinds, each a data class wrapping exactly one value, so
 * code branching on the type with `when` can cover every kind without an else branch.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.Serializable

/**
 * Serialization of the whole hierarchy goes through PanelItemTypeSerializer instead of the
 * plugin's default polymorphic format.
 */
@Serializable(with = PanelItemTypeSerializer::class)
sealed class PanelItemType {
    /**
     * Each subtype also carries its own generated serializer for its wrapped field.
     */
    @Serializable
    data class BatteryLevelType(val batteryLevel: BatteryLevel) : PanelItemType()
    @Serializable data class BluetoothStateType(val bluetoothState: BluetoothState) : PanelItemType()
    @Serializable
    data class BrightnessLevelType(val brightnessLevel: BrightnessLevel) : PanelItemType()
    @Serializable data class CellularStateType(val cellularState: CellularState) : PanelItemType()
    @Serializable data class DateType(val date: Date) : PanelItemType()
    @Serializable
    data class DeviceModelType(val deviceModel: DeviceModel) : PanelItemType()
    @Serializable
    data class DiskFreeSpaceType(val diskFreeSpace: DiskFreeSpace) : PanelItemType()
    @Serializable
    data class DiskUsedSpaceLevelType(val diskUsedSpaceLevel: DiskUsedSpaceLevel) : PanelItemType()
    @Serializable
    data class LauncherType(val launcher: Launcher) : PanelItemType()
    @Serializable
    data class WifiStateType(val wifiState: WifiState) : PanelItemType()
}
