package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway

import app.iconmodel.AppInfo
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.icon_cover.IconCoverModel

/** The icon covers of the app's content (an icon pack's icons) and the installed apps they are made for. */
interface IconCoverGateway {

    /** The cover [iconId] (its name in the pack) of the pack [styleId], or null when the pack has none. */
    suspend fun getIconCover(iconId: String, styleId: String): IconCoverModel?

    /** The installed app [packageName], or null when it is not on the phone. */
    suspend fun findApp(packageName: String): AppInfo?
}
