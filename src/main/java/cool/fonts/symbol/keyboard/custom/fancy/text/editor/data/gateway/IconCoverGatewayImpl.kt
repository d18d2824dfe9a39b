/*
 * Finds one icon cover by its analytics name inside the icon pack fetched for a style, and loads
 * its drawable from the cover's icon url. It also finds an installed app by its package name.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway

import android.content.Context
import app.device.DeviceAppsInfoProvider
import app.loader.FontFamilySource
import app.iconmodel.AppInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.IconCoverGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverModel
import drawable.provider.DrawableProvider

/** Reads the covers from the icon packs of the CMS content (FontFamilySource) and the apps from the phone. */
class IconCoverGatewayImpl(
    private val context: Context,
    private val iconPacks: FontFamilySource,
    private val deviceApps: DeviceAppsInfoProvider
) : IconCoverGateway {

    override suspend fun getIconCover(iconId: String, styleId: String): IconCoverModel? {
        // getOrThrow rethrows the pack's fetch failure. A pack with no cover of that name gives
        // null.
        val cover = iconPacks.fetchFamily(styleId).getOrThrow().firstOrNull { it.analyticsName == iconId } ?: return null
        return IconCoverModel(
            iconId = cover.analyticsName,
            icon = IconCoverModel.Icon(cover.iconUrl, cover.analyticsName),
            drawable = DrawableProvider(context, cover.iconUrl).provide(),
            packages = cover.associatedPackages
        )
    }

    /**
     * Reads the whole app list again on each call, and returns null when no app has that package.
     */
    override suspend fun findApp(packageName: String): AppInfo? =
        deviceApps.provide().firstOrNull { it.packageName == packageName }
}
