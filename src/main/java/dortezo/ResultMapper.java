/*
 * Takes a ResultReceiver and attaches to it the OnBuyProductAction that owns the source. It then
 * returns whatever that action's resultProvider produces, cast to ResultValue.
 */
package dortezo;

import kotlin.jvm.functions.Function1;

import receivers.ResultReceiver;

import results.ResultValue;

public final class ResultMapper implements Function1 {
    public final OnBuyProductAction.WordSuggestionManager source;

    public ResultMapper(OnBuyProductAction.WordSuggestionManager source) {
        this.source = source;
    }

    @Override
    public final Object invoke(Object value) {
        // Any argument that is not a ResultReceiver fails here with a ClassCastException.
        ResultReceiver receiver = (ResultReceiver) value;
        OnBuyProductAction action = this.source.this$0;
        receiver.attach(action);
        return (ResultValue) action.resultProvider.invoke();
    }
}
