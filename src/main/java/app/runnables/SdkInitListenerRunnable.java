/*
 * Stores a selector and two objects, and on run() casts them and forwards them to one of two
 * static calls.
 */
package app.runnables;

import com.applovin.impl.sdk.j_2;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.media.H5;
import com.inmobi.media.m8_2;

/**
 * Ejecuta la acción indicada por {@code kind} con {@code target} y {@code argument}.
 */
public final class SdkInitListenerRunnable implements Runnable {
    public final Object argument;
    public final int kind;
    public final Object target;

    public SdkInitListenerRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                H5.a((H5) target, (m8_2) argument);
                break;

            // Every kind except 0 lands here, with argument cast to
            // AppLovinSdk.SdkInitializationListener; a null listener passes the cast.
            default:
                j_2.j((j_2) target, (AppLovinSdk.SdkInitializationListener) argument);
                break;
        }
    }
}
