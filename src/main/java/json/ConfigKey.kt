package json

/** Gson's @SerializedName under the name these DTOs use: the JSON key a field is read from. */
typealias ConfigKey = com.google.gson.annotations.SerializedName
