/*
 * Builds Koin modules and turns keyboard button image names into CmsImageResponse entries:
 * createModuleConfig routes every image field of a button response through createPathEntry, which
 * splits a path into file name and folder and asks buildKeyboardButtonUrl for its URL.
 */
package app.module.registry

import org.koin.core.module.Module
import cms.CmsImageResponse
import app.content.config.ContentConfig
import app.keyboard2.CMSKeyboardButtonResponse as KeyboardButtonResponse
import app.keyboard2.CMSKeyboardInfoButtonResponse as KeyboardInfoButtonResponse
import url.buildKeyboardButtonUrl

object ModuleFactory {

    /**
     * Creates a module and runs moduleDeclaration on it
     */
    @JvmStatic
    fun buildModule(moduleDeclaration: (Module) -> Any?): Module {
        // The lambda's return value is ignored; only its effects on the module matter.
        val module = Module()
        moduleDeclaration(module)
        return module
    }

    @JvmStatic
    internal fun createPathEntry(imageName: String, webPathImgs: String?, contentConfig: ContentConfig): CmsImageResponse =
        CmsImageResponse(
            imageName.substringAfterLast("/"),
            buildKeyboardButtonUrl(webPathImgs, imageName, contentConfig),
            imageName.substringBeforeLast("/", imageName)
        )

    @JvmStatic
    internal fun createModuleConfig(config: KeyboardButtonResponse, contentConfig: ContentConfig, bundleId: String?) =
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
