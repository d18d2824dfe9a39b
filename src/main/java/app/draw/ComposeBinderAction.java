/*
 * Adapter for composable content: when invoked with a Composer, it passes the stored target and
 * that composer to the handler with the key from ComposeKeyGen.key(1).
 */
package app.draw;

import app.runtime.ComposeKeyGen;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBinderAction implements Function2 {
    public final ActionHandler handler;
    public final ActionTarget target;

    public ComposeBinderAction(ActionHandler actionHandler, ActionTarget actionTarget, int i) {
        handler = actionHandler;
        target = actionTarget;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer, or the casts throw.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        handler.handle(target, composer, ComposeKeyGen.key(1));
        return Unit.INSTANCE;
    }
}
