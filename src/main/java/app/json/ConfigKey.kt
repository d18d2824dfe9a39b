package app.json

/** Gson's @SerializedName under the name the app's JSON models use: the key a field is read from. */
typealias ConfigKey = com.google.gson.annotations.SerializedName
