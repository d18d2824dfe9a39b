/*
 * Reads a text file named by a SourcedPath, from either the app's assets or its internal files
 * directory, and returns a Result instead of throwing. A blank internal file fails, and any other
 * source fails as an unsupported ref.
 */
package app.util2

import android.app.Application
import android.content.Context
import kotlinx.serialization.json.Json
import java.io.File

class AssetLoader(applicationContext: Application)
{
    val context: Context = applicationContext
    /**
     * A JSON parser that ignores unknown keys.
     */
    val json = Json { ignoreUnknownKeys = true }

    fun read(ref: SourcedPath): Result<String>
    {
        val raw = when (ref.source) {
            is FileSource.Assets -> runCatching {
                context.assets.open(ref.path).bufferedReader().use { it.readText() }
            }
            is FileSource.Internal2 -> {
                val file = File(context.filesDir.absolutePath + "/" + ref.path)
                runCatching {
                    val value = file.readText()
                    if (value.isBlank()) throw Exception("File is blank!")
                    value
                }
            }

            else -> Result.failure<String>(Exception("Unsupported asset ref!"))
        }

        return raw
    }
}
