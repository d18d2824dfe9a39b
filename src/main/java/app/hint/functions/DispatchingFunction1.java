/*
 * Adapts two unrelated one-argument callbacks to Function1, choosing the behavior by the kind
 * fixed at construction.
 */
package app.hint.functions;

import app.hint.HintLayout;

import kotlin.Unit;
import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchingFunction1 implements Function1 {
    public final int kind;
    public final Object target;
    public DispatchingFunction1(Object obj, int i) { this.kind = i; this.target = obj; }
    @Override
    public final Object invoke(Object obj) {
        Object self = this.target;
        switch (this.kind) {
            case 0:
                HintLayout hintLayout = (HintLayout) self;
                Function0 function0 = hintLayout.getOnHintDismissListener();
                // The dismiss listener is optional; with none set the call does nothing and still
                // returns Unit.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                AbstractCollection collection = (AbstractCollection) self;
                // A placeholder stands in for the collection itself, so printing a collection that
                // holds itself does not recurse.
                return obj == collection ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
