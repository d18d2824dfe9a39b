/*
 * Reads the filter_app_list raw JSON resource with Gson and flattens its app entries into a map
 * from entry name to package list.
 */
package app.config

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.util.Locale

class FilterAppListLoader(private val context: Context, private val gson: Gson) : AppMapSource {

    override fun loadAppMap(): LinkedHashMap<String, List<String>> {
        val map = LinkedHashMap<String, List<String>>()

        // Malformed or unreadable JSON yields an English entry with no apps, so the caller gets an
        // empty map instead of an exception.
        val data = try {
            context.resources
                .openRawResource(R.raw.filter_app_list)
                .bufferedReader()
                .use { reader ->
                    gson.fromJson<AppSupportedJson>(reader, AppSupportedJsonType().type)
                }
        } catch (e: JsonIOException) {
            AppSupportedJson(
                Locale.ENGLISH.language,
                emptyList()
            )
        } catch (e: JsonSyntaxException) {
            AppSupportedJson(
                Locale.ENGLISH.language,
                emptyList()
            )
        }

        // Keys keep file order, and a repeated name replaces the earlier packages but keeps its
        // first position.
        data.dataApps.forEach {
            map.put(it.name, it.packages)
        }

        return map
    }
}
