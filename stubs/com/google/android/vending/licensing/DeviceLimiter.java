// Stand-in for com.google.android.vending.licensing.DeviceLimiter (Google Play Licensing, LVL, not served here).
package com.google.android.vending.licensing;

public interface DeviceLimiter {
}
