// Stand-in for com.google.android.vending.licensing.util.Base64 (Google Play Licensing, LVL, not
// served here): called members only.
package com.google.android.vending.licensing.util;

public class Base64 {
    private Base64() {}

    public static byte[] decode(String s) throws Base64DecoderException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new Base64DecoderException(e.getMessage());
        }
    }
}
