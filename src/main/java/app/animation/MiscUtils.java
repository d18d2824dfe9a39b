/*
 * Small static helpers for integer arithmetic and for building strings.
 */
package app.animation;

import android.os.Bundle;

public final class MiscUtils {
    public static int divideDoubleOffset(int p0, int p1, int p2) {
        // Integer division truncates first. For example, 7, 2, 1 gives 3 + 3 + 1 = 7. A zero
        // divisor throws ArithmeticException.
        int posHalf = p0 / p1;
        return posHalf + posHalf + p2;
    }

    public static String appendBundleDescription(com.applovin.impl.mediation.g g, StringBuilder sb, String str, Bundle bundle) {
        sb.append(g);
        sb.append(str);
        sb.append(bundle);
        return sb.toString();
    }

    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }
}
