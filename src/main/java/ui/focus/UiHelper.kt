/*
 * Small Context helpers for the UI: fetching the input method service, formatting an unlocking
 * period for the current locale, showing a centred toast and checking internet reachability.
 * Period formatting decides whether the amount or the unit is passed first to a format string,
 * based on the locale's language.
 */
package ui.focus

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AlignmentSpan
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.os.LocaleListCompat
import app.state.UnlockingPeriod
import java.util.Locale

/**
 * Entries are matched either as a bare language code or as "language-rCOUNTRY", so "zh-rCN"
 * applies only to mainland Chinese.
 */
val numberFirstLanguages = listOf("it", "es", "ko", "pt", "zh-rCN")

fun Context.getInputMethod(): InputMethodManager? {
    // The safe cast returns null instead of throwing when the service is unavailable.
    return getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
}

fun Context.formatPeriod(stringId: Int, period: UnlockingPeriod): String {
    val locale: Locale =
        LocaleListCompat.wrap(resources.configuration.locales)[0] ?: Locale.ENGLISH

    val amount = period.amount.toString()
    val unit = getString(period.timeUnitStringResId)

    // For zh-CN the bare "zh" misses but "zh-rCN" matches, so the amount goes first; zh-TW matches
    // neither and puts the unit first.
    return if (locale.language in numberFirstLanguages ||
        "${locale.language}-r${locale.country}" in numberFirstLanguages
    ) {
        getString(stringId, amount, unit)
    } else {
        getString(stringId, unit, amount)
    }
}

fun Context.showCenteredToast(messageResId: Int) {
    val message = getString(messageResId)
    val spannableMessage = SpannableString(message).apply {
        setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0,
            message.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    Toast.makeText(this, spannableMessage, Toast.LENGTH_SHORT).show()
}

/** Whether the active network can reach the internet. */
fun Context.isConnected(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Having no active network, or no capabilities for it, counts as disconnected.
    val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
    return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}
