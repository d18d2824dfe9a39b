package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.data

import android.content.Context
import androidx.annotation.StringRes
import java.util.Locale

/**
 * Picks the text of a remote config for the device language (then English) from [texts]
 * (language code to text); falls back to the app's own string [defaultRes].
 */
fun Context.stringOrDefault(texts: Map<String, String>?, @StringRes defaultRes: Int): String {
    val language = Locale.getDefault().language
    return texts?.get(language)?.takeIf { it.isNotBlank() }
        ?: texts?.get("en")?.takeIf { it.isNotBlank() }
        ?: getString(defaultRes)
}

fun Context.getLocalizedText(texts: Map<String, String>?, @StringRes defaultRes: Int): String =
    stringOrDefault(texts, defaultRes)

fun localize(context: Context, texts: Map<String, String>?, @StringRes defaultRes: Int): String =
    context.stringOrDefault(texts, defaultRes)

fun localizedString(context: Context, texts: Map<String, String>?, @StringRes defaultRes: Int): String =
    context.stringOrDefault(texts, defaultRes)

fun resolveText(context: Context, texts: Map<String, String>?, @StringRes defaultRes: Int): String =
    context.stringOrDefault(texts, defaultRes)

/** The text of [texts] for the device language, then English, else an empty string. */
fun Context.localize(texts: Map<String, String>?): String {
    val language = Locale.getDefault().language
    return texts?.get(language) ?: texts?.get("en") ?: texts?.values?.firstOrNull().orEmpty()
}

fun Context.resolveString(texts: Map<String, String>?): String = localize(texts)
