/*
 * An ActionCallback whose invoke does nothing, for callers that require some callback.
 */
package app.draw;

import app.action.ActionCallback;

public final class NoOpAction implements ActionCallback {
    @Override
    public final void invoke() {
    }
}
