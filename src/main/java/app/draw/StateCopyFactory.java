/*
 * Creates a new StateCopy from SourceState's current static fields, passed by position in the
 * order the constructor takes them.
 */
package app.draw;

import kotlin.jvm.functions.Function0;

public final class StateCopyFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new StateCopy(SourceState.value, SourceState.version, SourceState.flags, SourceState.owner, SourceState.handler, SourceState.key, SourceState.index, SourceState.extra);
    }
}
