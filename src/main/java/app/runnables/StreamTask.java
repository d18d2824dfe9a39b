/*
 * Defers one static call chosen by kind, casting the stored target to the type that branch
 * expects.
 */
package app.runnables;

import com.appsflyer.internal.AFa1uSDK;
import com.inmobi.media.y1_2;

import java.io.InputStream;

import streams.StreamUtils;

public final class StreamTask implements Runnable {
    public final int kind;
    public final Object target;

    public StreamTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                y1_2.e((y1_2) obj);
                return;
            case 1:
                AFa1uSDK.b((AFa1uSDK) obj);
                return;
            // Kinds other than 0 and 1 treat the target as an InputStream and hand it to
            // StreamUtils.process.
            default:
                StreamUtils.process((InputStream) obj);
                return;
        }
    }
}
