package app.serializers

/** Where an X panel text's baseline sits in its frame; matched by name against TextStyle.verticalAlignment. */
enum class VerticalAlignment { TOP, CENTER, BOTTOM }
