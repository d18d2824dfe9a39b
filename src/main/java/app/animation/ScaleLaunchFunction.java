/*
 * Takes a start float and an end float and launches a WatchCounterQuery coroutine with them in the
 * support object's scope. It returns true at once, without waiting for that coroutine to finish.
 */
package app.animation;

import coroutines.CoroutineLauncher;
import kotlin.jvm.functions.Function2;

public final class ScaleLaunchFunction implements Function2 {
    public final DefinitionSupport state;

    public ScaleLaunchFunction(DefinitionSupport definitionSupport) {
        this.state = definitionSupport;
    }

    @Override
    public final Object invoke(Object fStart, Object fEnd) {
        float start = (Float) fStart;
        float end = (Float) fEnd;
        CoroutineLauncher.launch(state.getScope(), null, null, new WatchCounterQuery(state, start, end, null), 3);
        return Boolean.TRUE;
    }
}
