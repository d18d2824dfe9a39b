package app.serializers

import widget.WidgetType

/**
 * What every X widget (DigitalClock, AnalogClock, Weather, XPanel) has: its id (its asset path),
 * name, order in its gallery and asset folder, where each size keeps its background picture.
 */
abstract class ClockLabels {
    abstract val id: String
    abstract val name: String
    abstract val order: Int
    abstract val widgetFolder: String

    /** Galleries list the widgets by this, ascending. */
    val priority: Int get() = order

    /** The widget's type, read from its id ("digitalclock/3" is a DigitalClock). */
    val widgetType: WidgetType? get() = WidgetType.findByIdPrefix(id)

    fun smallBackgroundUrl(): String = backgroundUrl("small")

    fun mediumBackgroundUrl(): String = backgroundUrl("medium")

    fun largeBackgroundUrl(): String = backgroundUrl("large")

    private fun backgroundUrl(size: String): String = "file://$widgetFolder/$size/background.png"
}
