// Stand-in for com.google.android.vending.licensing.LicenseValidator (Google Play Licensing, LVL,
// not served here): one pending check and the callback its answer goes to.
package com.google.android.vending.licensing;

public class LicenseValidator {
    final Policy policy;
    final DeviceLimiter deviceLimiter;
    final LicenseCheckerCallback callback;
    final int nonce;
    final String packageName;
    final String versionCode;

    public LicenseValidator(Policy policy, DeviceLimiter deviceLimiter, LicenseCheckerCallback callback,
                            int nonce, String packageName, String versionCode) {
        this.policy = policy;
        this.deviceLimiter = deviceLimiter;
        this.callback = callback;
        this.nonce = nonce;
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public LicenseCheckerCallback getCallback() {
        return callback;
    }
}
