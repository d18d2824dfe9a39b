/*
 * Defers one of three static calls on a single stored object; run() switches on kind and casts
 * target for the chosen call.
 */
package app.runnables;

import com.appsflyer.AFLogger;
import com.appsflyer.internal.AFg1gSDK;
import com.inmobi.media.E0;
import com.inmobi.media.x0_2;
import com.qonversion.android.sdk.internal.logger.QExceptionManager;

/**
 * Ejecuta la acción indicada por {@code kind} sobre {@code target}.
 */
public final class QueueRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public QueueRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                x0_2.a((E0) target);
                break;

            // Kind 1 expects target to be an array of AFg1gSDK, not a single instance; an empty
            // array still passes the cast.
            case 1:
                AFLogger.a((AFg1gSDK[]) target);
                break;

            default:
                QExceptionManager.a((QExceptionManager) target);
                break;
        }
    }
}
