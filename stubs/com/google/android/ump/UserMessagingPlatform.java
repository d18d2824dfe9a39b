// Stand-in for com.google.android.ump.UserMessagingPlatform (Google UMP SDK, not served here):
// called members only. No consent server is reached: the status stays UNKNOWN (as before any
// update in the real SDK) and no form is ever shown, so a "show if required" ends at once with
// no error, as the SDK reports a form that is not required.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {}

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = () -> ConsentInformation.ConsentStatus.UNKNOWN;
        }
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
