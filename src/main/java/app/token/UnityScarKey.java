/*
 * Stores a string computed once, at construction, from a fixed label and the given token.
 */
package app.token;

import com.applovin.impl.ku_2;

public final class UnityScarKey {

    public final String key;

    public UnityScarKey(String token) {
        this.key = ku_2.b("UnityScar", token);
    }
}
