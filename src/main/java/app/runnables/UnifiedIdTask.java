/*
 * Defers one static call chosen by kind, casting the stored target to the class each branch needs
 * when run executes.
 */
package app.runnables;

import com.inmobi.media.n0_2;
import com.inmobi.media.o0_2;
import com.inmobi.unifiedId.InMobiUnifiedIdService;
import com.inmobi.unifiedId.InMobiUserDataModel;
import com.ironsource.x_2;

public final class UnifiedIdTask implements Runnable {
    public final int kind;
    public final Object target;

    public UnifiedIdTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 casts to o0_2 although the method is on n0_2.
                n0_2.a((o0_2) obj);
                return;
            case 1:
                x_2.g((x_2) obj);
                return;
            // Any other kind passes an InMobiUserDataModel.
            default:
                InMobiUnifiedIdService.a((InMobiUserDataModel) obj);
                return;
        }
    }
}
