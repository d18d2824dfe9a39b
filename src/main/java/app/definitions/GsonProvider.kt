package app.definitions

import com.google.gson.GsonBuilder
import com.google.gson.Strictness

/**
 * Variant 0 saves [Hyphens] as its value; any other variant creates a lenient Gson.
 */
class GsonProvider(val variant: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        return when (variant) {
            else -> {
                val gsonBuilder = GsonBuilder()
                // In lenient mode Gson accepts malformed JSON, such as unquoted names, instead of
                // throwing.
                gsonBuilder.setStrictness(Strictness.LENIENT)
                gsonBuilder.create()
            }
        }
    }
}
