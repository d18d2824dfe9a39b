package app.smartbar;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DelegatedClickListener implements View.OnClickListener {

    public final Function1 callback;

    public final SmartbarAdapter.SmartbarViewHolder holder;

    /**
     * Listener responsible for translating UI click events into model-specific callbacks
     * for smartbar items.
     *
     * @param callback the callback to execute
     * @param holder   the view holder for the item
     */
    public DelegatedClickListener(
        Function1 callback,
        SmartbarAdapter.SmartbarViewHolder holder
    ) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final SmartbarAdapter.SmartbarViewHolder boundUi = holder;
        // The bound model is read at click time, not at construction, so a holder that was rebound
        // reports its current item. Any other value type throws ClassCastException.
        final SmartbarModel model = boundUi.getItemModel();
        callback.invoke(model);
    }
}
