/*
 * Relays a billing response to Y9.a together with the stored owner and callback.
 */
package app.runnables;

import billing.BillingResponseListener;

import com.android.billingclient.api.a_2;
import com.inmobi.media.W9;
import com.inmobi.media.Y9;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PurchaseHistoryListener implements BillingResponseListener {
    public final Y9 owner;
    public final Function1 callback;

    /**
     * The W9 is stored in a Function1 field, so W9 must implement Function1 for the assignment to
     * compile.
     */
    public PurchaseHistoryListener(Y9 owner, W9 callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onResponse(a_2 p1, List p2) {
        Y9.a(owner, callback, p1, p2);
    }
}
