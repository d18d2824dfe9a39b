/*
 * Turns a stored widget entity into a widget model picked by the type found from its id prefix.
 * For the clock and weather types, the params JSON is decoded into a per-type params class, and
 * the entity fields are combined with the decoded values. XPanel keeps its raw params string
 * undecoded. Any unmatched type ends in an exception.
 */
package app.widget.mapper

import app.serializers.ClockLabels
import app.widget.entity.WidgetEntity
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.AnalogClockParams
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.DigitalClockParams
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.data.model.WeatherParams
import kotlinx.serialization.json.Json
import widget.AnalogClock
import widget.AnalogDialType
import widget.DigitalClock
import widget.Gravity
import widget.HandPack
import widget.Weather
import widget.WidgetType
import widget.XPanel

class WidgetEntityMapper(
    private val json: Json
) {

    fun toWidget(entity: WidgetEntity): ClockLabels {
        // Malformed params JSON makes the decode call throw a serialization exception rather than
        // fall through to the else branch.
        return when (WidgetType.findByIdPrefix(entity.id)) {
            WidgetType.DigitalClock -> {
                val params = json.decodeFromString<DigitalClockParams>(entity.params)
                DigitalClock(
                    entity.id,
                    entity.name,
                    entity.order,
                    entity.widgetFolder,
                    params.font,
                    params.textColor,
                )
            }

            WidgetType.AnalogClock -> {
                val params = json.decodeFromString<AnalogClockParams>(entity.params)
                // Dial type and hand pack are matched case-insensitively; an unknown value such as
                // "roman2" for the dial type falls back to NO_NUMBER, and an unknown hand pack
                // falls back to WHITE.
                AnalogClock(
                    entity.id,
                    entity.name,
                    entity.order,
                    entity.widgetFolder,
                    params.font,
                    params.textColor,
                    AnalogDialType.entries.find { it.typeName.equals(params.numbersType, ignoreCase = true) }
                        ?: AnalogDialType.NO_NUMBER,
                    HandPack.entries.find { it.name.equals(params.handPack, ignoreCase = true) }
                        ?: HandPack.WHITE,
                )
            }

            WidgetType.Weather -> {
                val params = json.decodeFromString<WeatherParams>(entity.params)
                // The match is exact and case-sensitive: "left" gives LEFT, while "Left", "right"
                // or an empty value all give CENTER.
                Weather(
                    entity.id,
                    entity.name,
                    entity.order,
                    entity.widgetFolder,
                    params.font,
                    params.textColor,
                    if (params.gravity == "left") Gravity.LEFT else Gravity.CENTER
                )
            }

            WidgetType.XPanel -> {
                // Takes order before id, unlike the other constructors.
                XPanel(
                    entity.order,
                    entity.id,
                    entity.name,
                    entity.widgetFolder,
                    entity.params
                )
            }

            else -> {
                throw Exception("unknown type from id ${entity.id}")
            }
        }
    }
}
