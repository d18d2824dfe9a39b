package app.text;

import events.Event;
import events.EventDispatcher;

public final class ConcatListener implements EventDispatcher.Listener {
    /**
     * Appends [value] and [separator] to the [StringBuilder]
     * and returns the builder's contents
     **/
    public static String appendPair(final int value, final String separator, final StringBuilder b) {
        // Value is appended before separator, so appendPair(3, ",", b) with an empty b returns
        // "3,". The builder keeps the appended text.
        b.append(value);
        b.append(separator);
        return b.toString();
    }

    // Events are ignored.
    @Override
    public void onEvent(Event event) {
    }
}
