package app.ui.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.FileUriExposedException
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber

/**
 * Open the subscriptions screen in Google Play app to manage subscriptions
 *
 * If Google Play app not found in the device
 * then open subscriptions screen via browser
 * */
internal fun Fragment.openSubscriptions() {
    try {
        // Open subscriptions screen of Android's Google Play app
        val intentToGooglePlay = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/account/subscriptions")
            // Pinning the package makes startActivity throw ActivityNotFoundException when the
            // Play Store app is absent, which leads to the browser fallback.
            setPackage("com.android.vending")
        }
        startActivity(intentToGooglePlay)
    } catch (throwable: ActivityNotFoundException) {
        // Open subscriptions screen via browser
        val intentToBrowser = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions")
        )
        // With no package set, the system picks any app that handles web links.
        requireContext().startActivity(intentToBrowser)
    }
}

/** Open link in external browser on top of application
 *
 * @param url web url string or android asset file path
 * */
@Suppress("SwallowedException")
internal fun Fragment.openLink(url: String) {
    // Any url containing "/android_asset" opens the bundled privacy policy; the rest of the path
    // is not read.
    val uriToAsset = if (url.contains("/android_asset")) {
        val context = requireContext()
        // There is no way to provide uri for file deployed to assets, copy it into cache directory
        val assetPath = context.assets.open("gdpr/privacy_policy.html").use { inputStream ->
            val outFile = File("${context.cacheDir}/privacy_policy.html")
            // The cached copy is overwritten on every call, so it always matches the bundled
            // asset.
            FileOutputStream(outFile).use { output ->
                inputStream.copyTo(output)
            }
            outFile.absolutePath
        }
        val providerContext = requireContext()
        // Other apps cannot read the cache directory directly; the authority from the string
        // resource must match the declared FileProvider.
        FileProvider.getUriForFile(
            providerContext,
            providerContext.getString(R.string.name_file_provider),
            File(assetPath)
        )
    } else {
        Uri.parse(url)
    }

    // The read grant lets the receiving app open a content uri; it changes nothing for plain web
    // uris.
    val intent = Intent(
        Intent.ACTION_VIEW,
        uriToAsset
    ).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    try {
        startActivity(intent)
    } catch (exc: ActivityNotFoundException) {
        Timber.e("$this cannot open link $url - ${exc.localizedMessage}")
        val context = requireContext()
        AlertDialog.Builder(context)
            .setMessage(R.string.message_browser_required)
            .setPositiveButton(R.string.error_toast_retry, RetryClickListener())
            .create()
            .show()
    } catch (exc: FileUriExposedException) {
        // Only logged; no dialog is shown for this case.
        Timber.e("$this cannot open link $url - ${exc.localizedMessage}")
    }
}

/**
 * Present toast message
 * @param message text of the toast to present
 * */
internal fun Fragment.showToast(
    message: String
) {
    Toast.makeText(
        requireContext(),
        message,
        Toast.LENGTH_SHORT
    ).show()
}
