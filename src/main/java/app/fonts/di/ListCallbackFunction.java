/*
 * Binds a fixed ListCallbackOwner to its static handleList as a one-argument function. A non-List
 * argument throws ClassCastException, while null passes through to handleList.
 */
package app.fonts.di;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCallbackFunction implements Function1 {
    public final ListCallbackOwner owner;

    public ListCallbackFunction(ListCallbackOwner owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1) {
        return ListCallbackOwner.handleList(owner, (List) p1);
    }
}
