/*
 * Chooses which PanelItemType subtype a JSON object decodes into by checking which marker key the
 * object contains, not by reading a type discriminator. Keys are tested in a fixed order, so the
 * first match wins, and an object with none of the keys makes decoding throw. A single shared
 * serializer is exposed through the companion object.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class PanelItemTypeSerializer : JsonContentPolymorphicSerializer<PanelItemType>(
    PanelItemType::class
) {
    /**
     * Order decides ties. For example, {"date": …, "batteryLevel": …} decodes as DateType. Calling
     * jsonObject on a non-object element, such as an array or a primitive, throws before any key
     * is checked.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<PanelItemType> {
        return when {
            element.jsonObject.containsKey("date") -> PanelItemType.DateType.serializer()
            element.jsonObject.containsKey("batteryLevel") -> PanelItemType.BatteryLevelType.serializer()
            element.jsonObject.containsKey("bluetoothState") -> PanelItemType.BluetoothStateType.serializer()
            element.jsonObject.containsKey("wifiState") -> PanelItemType.WifiStateType.serializer()
            element.jsonObject.containsKey("cellularState") -> PanelItemType.CellularStateType.serializer()
            element.jsonObject.containsKey("diskFreeSpace") -> PanelItemType.DiskFreeSpaceType.serializer()
            element.jsonObject.containsKey("diskUsedSpaceLevel") -> PanelItemType.DiskUsedSpaceLevelType.serializer()
            element.jsonObject.containsKey("brightnessLevel") -> PanelItemType.BrightnessLevelType.serializer()
            element.jsonObject.containsKey("deviceModel") -> PanelItemType.DeviceModelType.serializer()
            element.jsonObject.containsKey("launcher") -> PanelItemType.LauncherType.serializer()
            else -> throw Exception("[Widgets] unknown panel item type $element")
        }
    }

    companion object {
        @JvmField
        val instance = PanelItemTypeSerializer()
    }
}
