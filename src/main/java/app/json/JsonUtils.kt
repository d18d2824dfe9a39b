/*
 * Converts between JSON text and string lists, string maps and Localization lists through one
 * shared lenient Gson instance. Every parser returns an empty collection for null or blank input,
 * and the localization and map parsers also log the input and return empty on any exception.
 * Serializers print the stack trace and return an empty string on failure.
 */
package app.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.Strictness
import com.google.gson.reflect.TypeToken
import app.localization2.Localization
import logging.AppLogger

object JsonUtils {
    /**
     * Lenient strictness lets parsing accept loosely formatted JSON, such as unquoted names or
     * single-quoted strings.
     */
    val GSON: Gson = GsonBuilder()
        .setStrictness(Strictness.LENIENT)
        .create()

    /**
     * Unlike the other parsers, malformed non-blank input here throws instead of yielding an empty
     * list.
     */
    fun parseStringList(jsonStringList: String?): List<String> =
        if (jsonStringList.isNullOrBlank()) emptyList<String>()
        else GSON.fromJson(jsonStringList, object : TypeToken<List<String>>() {}.type)

    fun parseLocalizations(jsonLocalizations: String?): List<Localization> = try {
        if (jsonLocalizations.isNullOrBlank()) emptyList()
        else GSON.fromJson(
            jsonLocalizations, object : TypeToken<List<Localization>>() {}.type)
    } catch (e: Exception) {
        AppLogger.e("parsing failed for json: $jsonLocalizations")
        emptyList()
    }

    fun parseStringMap(jsonStringMap: String?): Map<String, String> = try {
        if (jsonStringMap.isNullOrBlank()) emptyMap()
        else GSON.fromJson(jsonStringMap, object : TypeToken<Map<String, String>>() {}.type)
    } catch (j: Exception) {
        AppLogger.e("parsing failed for json: $jsonStringMap")
        emptyMap()
    }

    fun toJsonStringList(list: List<String>): String = try {
        GSON.toJson(list, object : TypeToken<List<String>>() {}.type)
    } catch (j: Exception) {
        j.printStackTrace()
        ""
    }

    fun toJsonLocalizations(localizations: List<Localization>): String = try {
        GSON.toJson(localizations, object : TypeToken<List<Localization>>() {}.type)
    } catch (j: Exception) {
        j.printStackTrace()
        ""
    }

    fun toJsonMap(map: Map<String, String>): String = try {
        GSON.toJson(map, object : TypeToken<Map<String?, String?>?>() {}.type)
    } catch (j: Exception) {
        j.printStackTrace()
        ""
    }
}
