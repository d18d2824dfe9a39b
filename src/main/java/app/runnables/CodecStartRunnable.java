package app.runnables;

import android.media.MediaCodec;

import com.inmobi.media.rc_2;

/**
 * Ejecuta la acción indicada por {@code kind}; el caso por defecto arranca un {@link MediaCodec}.
 */
public final class CodecStartRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CodecStartRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                rc_2.b((rc_2) target);
                break;
            // Any kind but 0 starts the codec; MediaCodec.start throws IllegalStateException
            // unless the codec was configured first.
            default:
                ((MediaCodec) target).start();
                break;
        }
    }
}
