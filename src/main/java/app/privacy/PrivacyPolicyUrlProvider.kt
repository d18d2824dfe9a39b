/*
 * Supplies the privacy policy URL, choosing it from the connection state at each read and logging
 * the result.
 */
package app.privacy

import app.loader.Toggleable
import app.state.Labeled
import logging.AppLogger

class PrivacyPolicyUrlProvider(private val connectionStateRepository: Toggleable) : Labeled {

    // Online policy when connected, bundled asset copy otherwise
    override val label: String get() = run {
        // The getter runs on every access, so two reads can return different URLs if the
        // connection state changes between them.
        if (connectionStateRepository.isEnabled()) "http://policy.example/andrfonts/privacy/en/?without_cross=true" else "file:///android_asset/gdpr/privacy_policy.html"
    }.also {
        // Logs the chosen URL on every read, without changing it.
        AppLogger.log("getUrlPrivacyPolicy() :: $it")
    }
}
