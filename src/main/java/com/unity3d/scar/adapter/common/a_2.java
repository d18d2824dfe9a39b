package com.unity3d.scar.adapter.common;

import ads.signals.BaseSignalCollector;

/** A counter which can execute a callback once the counter is back to 0 */
public final class a_2 {

    public int a = 0;
    public BaseSignalCollector.SignalCallbackRunner b;

    /**
     * Runs the callback every time the count reaches zero or below, so extra calls past zero run
     * it again.
     */
    public final synchronized void a() {
        a++;
    }

    public final synchronized void b() {
        if (--a <= 0 && b != null) {
            b.run();
        }
    }
}
