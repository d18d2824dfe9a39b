/*
 * Turns a downloaded keyboard's config into a stored theme config whose image and animation
 * references are local file paths. The invoke operator switches to the IO dispatcher from the
 * module provider, then runs a continuation built from this resolver and the keyboard.
 * resolveThemeConfig copies colors and numeric settings unchanged. It passes each optional button,
 * and every button in each row of the keyboard grid, through resolveButtonConfig with the same
 * content id, so every lookup targets one content's files.
 */
package app.keyboard.theme3

import app.content2.ContentId
import app.files.FilesManager
import app.font2.FontLocalDataSource
import app.keyboard4.KeyboardButtonConfig
import app.keyboard4.Keyboard
import app.keyboard4.KeyboardConfig
import app.locale.ModuleProvider
import kotlinx.coroutines.withContext
import content.locator.ArchiveContentLocator
import content.locator.createContentLocator
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.KeyboardThemeConfig
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.model.keyboard.theme.button.ButtonConfig

/**
 * Holds no mutable state, so each result depends only on the arguments and on what the files
 * manager finds at call time.
 */
class ThemeConfigResolver(
    internal val raldeVanRepository: FontLocalDataSource,
    private val dispatcherProvider: ModuleProvider,
    internal val filesManager: FilesManager,
) {

    /** Stores the downloaded keyboard as a theme, its resources pointing at the local files. */
    suspend operator fun invoke(keyboard: Keyboard) =
        withContext(dispatcherProvider.io()) { InsertNewKeyboardThemeIntoDbContinuation(this@ThemeConfigResolver, keyboard)() }

    /**
     * Builds the theme config, replacing the content-relative resource names with
     * local file paths; a resource whose file can't be found resolves to "".
     */
    suspend fun resolveThemeConfig(
        config: KeyboardConfig,
        contentId: ContentId,
    ) = KeyboardThemeConfig(
        tintColor = config.tintColor,
        accentColor = config.accentColor,
        keyboardButtonBackgroundColor = config.keyboardButtonBackgroundColor,
        extraKeyboardButtonBackgroundColor = config.extraKeyboardButtonBackgroundColor,
        firstGroupBackgroundColor = config.firstGroupBackgroundColor,
        firstGroupTintColor = config.firstGroupTintColor,
        secondGroupAccentColor = config.secondGroupAccentColor,
        secondGroupBackgroundColor = config.secondGroupBackgroundColor,
        secondGroupTintColor = config.secondGroupTintColor,
        thirdGroupAccentColor = config.thirdGroupAccentColor,
        thirdGroupBackgroundColor = config.thirdGroupBackgroundColor,
        thirdGroupTintColor = config.thirdGroupTintColor,
        transcriptionBackgroundColor = config.transcriptionBackgroundColor,
        transcriptionTextColor = config.transcriptionTextColor,
        unlockBackgroundColor = config.unlockBackgroundColor,
        glideTrailBackgroundColor = config.glideTrailBackgroundColor,
        unlockTextColor = config.unlockTextColor,
        backspaceButton = config.backspaceButton?.let { resolveButtonConfig(it, contentId) },
        buttonAnimationURLs = config.buttonAnimationURLs.map {
            // Animation URLs are wrapped directly in an ArchiveContentLocator instead of going
            // through createContentLocator. The list keeps its length and order because a missing
            // file maps to "" rather than being dropped. For example, three URLs where only the
            // second is absent give [path1, "", path3].
            filesManager.collectFile(ArchiveContentLocator(contentId, it))?.path ?: ""
        },
        emojiButton = config.emojiButton?.let { resolveButtonConfig(it, contentId) },
        extraSymbolsSetButtons = config.extraSymbolsSetButtons?.let {
            // A null button stays null and triggers no file lookup; only a configured button is
            // resolved.
            resolveButtonConfig(
                it,
                contentId
            )
        },
        keyboardButtons = config.keyboardButtons
            .map { r ->
                r.map { b ->
                    resolveButtonConfig(b, contentId)
                }
            },
        nextKeyboardButton = config.nextKeyboardButton?.let { resolveButtonConfig(it, contentId) },
        numbersSetButtons = config.numbersSetButtons?.let {
            // Follows the same null rule as the extra symbols button: absent stays absent.
            resolveButtonConfig(
                it,
                contentId
            )
        },
        returnButton = config.returnButton?.let { resolveButtonConfig(it, contentId) },
        shiftButton = config.shiftButton?.let { resolveButtonConfig(it, contentId) },
        spaceButton = config.spaceButton?.let { resolveButtonConfig(it, contentId) },

        rootButtonResourcePath = config.rootButtonResourcePath,
        keyRoundCornerValue = config.keyRoundCornerValue,
        bgBrightness = config.bgBrightness,
        keyBgTransparency = config.keyBgTransparency,
    )

    /** Resolves each image of a button to a local file path; colors are passed through. */
    suspend fun resolveButtonConfig(
        config: KeyboardButtonConfig,
        contentId: ContentId,
    ) = ButtonConfig(
        backgroundImageName = config.backgroundImageName?.let {
            // Keeps two cases apart. A null name stays null with no lookup, meaning no image was
            // configured. A name whose file is not found becomes "", meaning an image was
            // configured but is missing locally.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        backgroundImageNameHighlight = config.backgroundImageNameHighlight?.let {
            // Highlight image uses the same null-versus-empty rule as the normal background.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        backgroundLandscapeImageName = config.backgroundLandscapeImageName?.let {
            // Landscape images resolve separately, so a missing landscape file gives "" even when
            // the portrait one exists.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        backgroundImageNameCaps = config.backgroundImageNameCaps?.let {
            // Caps variant is resolved on its own; it does not fall back to the normal image when
            // missing.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        backgroundLandscapeImageNameCaps = config.backgroundLandscapeImageNameCaps?.let {
            // Landscape caps image, same lookup and "" fallback for a missing file.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        backgroundLandscapeImageNameHighlight = config.backgroundLandscapeImageNameHighlight?.let {
            // Each image field is a separate suspending lookup, run one after another in field
            // order.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        iconName = config.iconName?.let {
            // Icons are file resources like backgrounds; the text colors below are the only button
            // values copied unchanged.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        iconNameCaps = config.iconNameCaps?.let {
            // Caps icon has no fallback to iconName; a missing file yields "".
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        iconNameHighlight = config.iconNameHighlight?.let {
            // Highlight icon, resolved with the same content id as the rest of the button.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        textColor = config.textColor,
        textColorHighlight = config.textColorHighlight,
        popupBackground = config.popupBackground?.let {
            // The popup background is treated as a file and resolved, while popupTextColor is
            // copied as is.
            filesManager.collectFile(it.createContentLocator(contentId))?.path
                ?: ""
        },
        popupTextColor = config.popupTextColor,
    )
}
