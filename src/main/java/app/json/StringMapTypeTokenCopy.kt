/*
 * Subclassing TypeToken keeps Map<String, String> as a runtime type for Gson.
 */
package app.json

import com.google.gson.reflect.TypeToken

class StringMapTypeTokenCopy : TypeToken<Map<String, String>>()
