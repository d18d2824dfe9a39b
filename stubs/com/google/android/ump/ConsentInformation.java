// Stand-in for com.google.android.ump.ConsentInformation (Google UMP SDK, not served here): called members only.
package com.google.android.ump;

public interface ConsentInformation {
    /** ConsentStatus values as the UMP SDK defines them. */
    interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    int getConsentStatus();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
