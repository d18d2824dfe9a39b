// Stand-in for com.google.android.vending.licensing.NullDeviceLimiter (Google Play Licensing, LVL, not served here).
package com.google.android.vending.licensing;

public class NullDeviceLimiter implements DeviceLimiter {
}
