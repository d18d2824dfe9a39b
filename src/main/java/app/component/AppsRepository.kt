/*
 * An AppsProvider built on a DeviceAppsInfoProvider that holds a list of AppEntityWrapper items,
 * two insertion-ordered string sets and a string-to-Boolean map.
 */
package app.component

import app.device.DeviceAppsInfoProvider
import app.wallpaper.AppsProvider

class AppsRepository(private val deviceAppsInfoProvider: DeviceAppsInfoProvider) :
    AppsProvider {

    private val imageCollection: MutableList<AppEntityWrapper> = ArrayList()
    private val appNames: MutableSet<String> = LinkedHashSet()
    private val packageNames: MutableSet<String> = LinkedHashSet()
    /**
     * Being a LinkedHashMap, it iterates keys in the order they were first put.
     */
    private val cache: MutableMap<String, Boolean> = LinkedHashMap()

    companion object
}
