package license

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import com.google.android.vending.licensing.AESObfuscator
import com.google.android.vending.licensing.LicenseChecker
import com.google.android.vending.licensing.ServerManagedPolicy

class LicenseClientFactory(
    private val context: Context,
    private val helper: LicenseCheckerHelper
) : () -> LicenseChecker {
    override fun invoke(): LicenseChecker {
        val deviceId = Settings.Secure.getString(context.contentResolver, "android_id")

        val policyPrefs = context.getSharedPreferences(
            "com.google.android.vending.licensing.ServerManagedPolicy",
            Context.MODE_PRIVATE
        )

        // Non-empty preferences that lack valid_data_flag are cleared; empty ones, or ones with
        // the flag, are kept as they are.
        if (policyPrefs.all.isNotEmpty() && !policyPrefs.contains("valid_data_flag")) {
            policyPrefs.edit {
                clear()
            }
        }

        val config = AESObfuscator(
            helper.obfuscationKey,
            context.packageName,
            deviceId
        )

        return LicenseChecker(context, ServerManagedPolicy(context, config))
    }
}
