// Stand-in for com.google.android.vending.licensing.ServerManagedPolicy (Google Play Licensing,
// LVL, not served here). No licensing server answers here, so access is never allowed.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy implements Policy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {}

    @Override
    public boolean allowAccess() {
        return false;
    }
}
