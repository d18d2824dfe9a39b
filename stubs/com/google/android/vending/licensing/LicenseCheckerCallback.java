// Stand-in for com.google.android.vending.licensing.LicenseCheckerCallback (Google Play Licensing,
// LVL, not served here), under the names the app's LVL build calls: a = allow, b = dontAllow,
// c = applicationError; each gets the policy reason / error code.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    void a(int reason);

    void b(int reason);

    void c(int errorCode);
}
