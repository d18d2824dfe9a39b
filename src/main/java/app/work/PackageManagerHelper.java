/*
 * Enables or disables an app component through PackageManager. It skips the write when the current
 * state already matches and swallows any exception.
 */
package app.work;

import android.content.ComponentName;
import android.content.Context;

public final class PackageManagerHelper {

  static {
    k7.s_2.b("PackageManagerHelper");
  }

  public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
    try {
      String name = cls.getName();
      int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, name));
      int i = enabled ? 1 : 0;
      // Only state 1, enabled, counts as on. A component still in default state 0 is treated as
      // off, so enabling it still writes.
      if (i == ((componentEnabledSetting != 0 && componentEnabledSetting == 1) ? 1 : 0)) {
        k7.s_2.a().getClass();
        return;
      }
      // The new state is 2 (disabled) or 1 (enabled), and flag 1 is DONT_KILL_APP, so the app
      // process keeps running.
      context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), i == 0 ? 2 : 1, 1);
      k7.s_2.a().getClass();

    } catch (Exception e) {
      k7.s_2.a().getClass();

    }
  }
}
