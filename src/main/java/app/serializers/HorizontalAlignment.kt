package app.serializers

/** Where an X panel text sits across its frame; matched by name against TextStyle.horizontalAlignment. */
enum class HorizontalAlignment { LEFT, CENTER, RIGHT }
