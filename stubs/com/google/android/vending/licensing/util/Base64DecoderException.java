// Stand-in for com.google.android.vending.licensing.util.Base64DecoderException (Google Play
// Licensing, LVL, not served here).
package com.google.android.vending.licensing.util;

public class Base64DecoderException extends Exception {
    public Base64DecoderException() {}

    public Base64DecoderException(String message) {
        super(message);
    }
}
