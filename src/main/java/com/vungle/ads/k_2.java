/*
 * Runnable that dispatches on a_5: 0 calls n_2$a.e with b as an n_2, and any other value calls
 * TestSuiteActivity.c with b as a TestSuiteActivity.
 */
package com.vungle.ads;

import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;

public final class k_2 implements Runnable {
    public final int a_5;
    public final Object b;

    public k_2(Object obj, int i) {
        this.a_5 = i;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.a_5;
        Object obj = this.b;
        switch (i) {
            case 0:
                // b must match the type of the chosen branch, or the cast throws
                // ClassCastException.
                n_2$a.e((n_2) obj);
                return;
            default:
                TestSuiteActivity.c((TestSuiteActivity) obj);
                return;
        }
    }
}
