/*
 * Captures the Map<String, String> type for Gson despite generic type erasure.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
