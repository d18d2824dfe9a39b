package app.module.registry

import a70.a_2
import cms.CmsImageResponse
import app.content.config.ContentConfig
import app.keyboard2.KeyboardButtonResponse
import app.keyboard2.KeyboardInfoButtonResponse
import kotlin.text.StringsKt
import url.buildKeyboardButtonUrl

object ModuleFactory {

    /**
     * Creates a module and runs moduleDeclaration on it
     */
    @JvmStatic
    fun buildModule(moduleDeclaration: a_2.() -> Unit): a_2 {
        val module = a_2(0)
        // The declaration runs with the new module as its receiver before the module is returned.
        module.apply(moduleDeclaration)
        return module
    }

    /**
     * Builds a CmsImageResponse from one image name, with the URL coming from
     * buildKeyboardButtonUrl for that name and content config.
     */
    @JvmStatic
    fun createPathEntry(imageName: String, webPathImgs: String?, contentConfig: ContentConfig): CmsImageResponse =
        CmsImageResponse(
            StringsKt.U(imageName, "/"),
            buildKeyboardButtonUrl(webPathImgs, imageName, contentConfig),
            StringsKt.X(imageName, "/", imageName)
        )

    /**
     * Maps every image name through createPathEntry, and a null name stays null, so an absent
     * image never gets an entry. Text colors are copied unchanged.
     */
    @JvmStatic
    fun createModuleConfig(config: KeyboardButtonResponse, contentConfig: ContentConfig, bundleId: String?) =
        KeyboardInfoButtonResponse(
            backgroundImageName = config.backgroundImageName?.let { createPathEntry(it, bundleId, contentConfig) },
            backgroundImageNameHighlight = config.backgroundImageNameHighlight?.let { createPathEntry(it, bundleId, contentConfig) },
            backgroundLandscapeImageName = config.backgroundLandscapeImageName?.let { createPathEntry(it, bundleId, contentConfig) },
            backgroundImageNameCaps = config.backgroundImageNameCaps?.let { createPathEntry(it, bundleId, contentConfig) },
            backgroundLandscapeImageNameCaps = config.backgroundLandscapeImageNameCaps?.let { createPathEntry(it, bundleId, contentConfig) },
            backgroundLandscapeImageNameHighlight = config.backgroundLandscapeImageNameHighlight?.let { createPathEntry(it, bundleId, contentConfig) },
            iconName = config.iconName?.let { createPathEntry(it, bundleId, contentConfig) },
            iconNameCaps = config.iconNameCaps?.let { createPathEntry(it, bundleId, contentConfig) },
            iconNameHighlight = config.iconNameHighlight?.let { createPathEntry(it, bundleId, contentConfig) },
            textColor = config.textColor,
            textColorHighlight = config.textColorHighlight,
            popupBackground = config.popupBackground?.let { createPathEntry(it, bundleId, contentConfig) },
            popupTextColor = config.popupTextColor
        )
}
