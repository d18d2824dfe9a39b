/*
 * Logs the outcome when the consent form is dismissed, writing the error message and error code on
 * one line.
 */
package app.consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity;

import logging.AppLogger;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    @Override // com.google.android.ump.ConsentForm.OnConsentFormDismissedListener
    public final void onConsentFormDismissed(FormError formError) {
        MainActivity.Companion companion = MainActivity.Companion;
        // A null formError prints null for both parts, giving "with null (null)". A message m with
        // code 2 prints "with m (2)".
        AppLogger.INSTANCE.log(new StringBuilder("[AppFlow][CMP] onConsentFormDismissed with ")
                .append(formError != null ? formError.getMessage() : null).append(" (")
                .append(formError != null ? Integer.valueOf(formError.getErrorCode()) : null).append(')').toString());
    }
}
