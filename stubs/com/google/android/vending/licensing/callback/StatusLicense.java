// Stand-in for com.google.android.vending.licensing.callback.StatusLicense (the app's Google Play
// Licensing (LVL) build, not served here): the statuses a licence check resolves to.
package com.google.android.vending.licensing.callback;

public enum StatusLicense {
    SIGNED,
    UNSIGNED,
    UNDEFINED,
    RETRY
}
