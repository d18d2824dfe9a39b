// Stand-in for com.google.android.vending.licensing.AESObfuscator (Google Play Licensing, LVL, not
// served here): called members only (the constructor); it keeps what it is given.
package com.google.android.vending.licensing;

public class AESObfuscator {
    final byte[] salt;
    final String applicationId;
    final String deviceId;

    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
        this.salt = salt;
        this.applicationId = applicationId;
        this.deviceId = deviceId;
    }
}
