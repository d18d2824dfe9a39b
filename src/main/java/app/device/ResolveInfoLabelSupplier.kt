/*
 * Reads an app's label string from the given Resources using its labelRes id, as a callable
 * supplier.
 */
package app.device

import android.content.pm.ResolveInfo
import android.content.res.Resources

internal class ResolveInfoLabelSupplier(
    private val resources: Resources,
    private val resolveInfo: ResolveInfo
) : () -> String {
    override fun invoke(): String {
        return resources.getString(resolveInfo.activityInfo.applicationInfo.labelRes)
    }
}
