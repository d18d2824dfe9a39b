// Stand-in for com.google.android.ump.ConsentForm (Google UMP SDK, not served here): called members only.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
