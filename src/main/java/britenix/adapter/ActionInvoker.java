/*
 * Callback bound to one view holder and one item. It ignores its argument, passes the bound item
 * to the holder's onClick function, then returns Unit.
 */
package britenix.adapter;

import app.britenix.BritenixItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function1 {
    public final BritenixAdapter.BritenixViewHolder holder;
    public final BritenixItem item;

    public ActionInvoker(BritenixAdapter.BritenixViewHolder holder, BritenixItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke(Object view) {
        this.holder.onClick.invoke(this.item);
        return Unit.INSTANCE;
    }
}
