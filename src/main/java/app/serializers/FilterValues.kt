package app.serializers

/** One widget filter (its name, e.g. "color") with the values selected in it. */
data class FilterValues(val name: String, val values: List<String>)
