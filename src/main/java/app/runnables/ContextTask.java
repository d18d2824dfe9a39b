/*
 * Holds a Context plus either a Map or a String and forwards them to one static call when run. The
 * constructor used decides kind, so the cast in run matches what was stored.
 */
package app.runnables;

import android.content.Context;

import com.applovin.impl.yp_2;
import com.inmobi.media.v3_2;

import java.util.Map;

public final class ContextTask implements Runnable {
    public final int kind;
    public final Context context;
    public final Object target;

    public ContextTask(Map map, Context context) {
        this.kind = 0;
        this.target = map;
        this.context = context;
    }

    public ContextTask(Context context, String str) {
        this.kind = 1;
        this.context = context;
        this.target = str;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // The Map comes first and the Context second here, the reverse of the String
                // branch.
                v3_2.a((Map) this.target, this.context);
                return;
            default:
                String uid = (String) this.target;
                yp_2.c(this.context, uid);
                return;
        }
    }
}
