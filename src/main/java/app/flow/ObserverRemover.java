/*
 * Detaches one observer from the shared registry keyed by a string. When no observers remain for
 * that key, it removes the key's entry and stops that entry watching.
 */
package app.flow;

import java.util.LinkedHashMap;

import kotlin.Unit;

public final class ObserverRemover implements d50.a1_2 {
    public final String key;
    public final t4.g1_2 observer;

    public ObserverRemover(String key, t4.g1_2 observer) {
        this.key = key;
        this.observer = observer;
    }

    @Override
    public final void a() {
        String key = this.key;
        t4.g1_2 observer = this.observer;
        // The map lookup, the removal, the emptiness check and stopWatching all run under
        // t4.i1_2.b. Other code holding the same lock therefore cannot add an observer between the
        // check and the stop.
        synchronized (t4.i1_2.b) {
            LinkedHashMap observers = t4.i1_2.c;
            t4.i1_2 fileObserver = (t4.i1_2) observers.get(key);
            // An unknown key finds no entry, and nothing changes.
            if (fileObserver != null) {
                fileObserver.a.remove(observer);
                if (fileObserver.a.isEmpty()) {
                    observers.remove(key);
                    fileObserver.stopWatching();
                }
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
