package app.keyboard.template2

import android.content.Context
import app.assets.readAssetFile
import app.keyboard.template.KeyboardTemplateAnimation
import app.keyboard.template.KeyboardTemplateBackgroundCategory
import app.keyboard.template.KeyboardTemplateButton
import app.keyboard.template.KeyboardTemplateCatalog
import app.keyboard.template.KeyboardTemplateItem
import app.keyboard.theme.ThemeButtonsDto
import app.keyboard.theme.ThemeTemplateOrderDto
import app.keyboard.theme.ThemeTitlesDto
import app.ui.extensions.listAssets
import com.google.gson.Gson
import java.util.Locale

class KeyboardTemplateRepository(
    private val context: Context,
    private val gson: Gson
) : KeyboardTemplateCatalog {

    companion object {
        private const val ORDER_FILE = "keyboard_templates/keyboard_templates_order.json"
        private const val BACKGROUND_PREFIX = "keyboard_templates/backgrounds"
        private const val BUTTON_PREFIX = "keyboard_templates/buttons"
        /**
         * %s is filled with the button folder name in getButtons.
         */
        private const val BUTTON_RESOURCES_PREFIX = "keyboard_templates/buttons/%s/resources/buttons_resources"
        private const val ANIMATION_PREFIX = "keyboard_templates/animations"
        private const val INFO_FILE = "info.json"
        private const val PREVIEW_FILE = "preview.webp"
    }

    override fun getCategories(): List<KeyboardTemplateBackgroundCategory> {
        val backgrounds = context.assets.listAssets(BACKGROUND_PREFIX)
        // With no background folders, the order file is never read.
        if (backgrounds.isEmpty()) return emptyList()

        val orderDto = loadTemplateOrder()
        val knownGroups = orderDto.backgrounds

        val categoryItems = ArrayList<KeyboardTemplateBackgroundCategory>()

        for (bgFolder in backgrounds) {
            // This drops only the last extension: "neon.pack" becomes "neon", and a name with no
            // dot stays as it is.
            val categoryName = bgFolder.substringBeforeLast(".")
            // The category's order is its position among the map's keys, in their iteration order.
            val categoryOrderIndex = knownGroups.keys.indexOf(categoryName)
            if (categoryOrderIndex < 0) continue

            val categoryOrder = knownGroups[categoryName] ?: continue
            // A category whose item list in the order file is empty is left out entirely.
            if (categoryOrder.isEmpty()) continue
            val categoryFiles = "$BACKGROUND_PREFIX/$bgFolder"
            val folderContents = context.assets.listAssets(categoryFiles)
            // A folder must contain info.json to be listed.
            if (!folderContents.contains(INFO_FILE)) continue

            val blockFullPath = "$categoryFiles/$INFO_FILE"
            val jsonString = context.readAssetFile(blockFullPath)
            val titleInfo = gson.fromJson(jsonString, ThemeTitlesDto::class.java)

            val backgroundItems = ArrayList<KeyboardTemplateItem.BackgroundItem>()

            for (content in folderContents) {
                // This cuts at the first dot, for example "wave.2.webp" becomes "wave". The id
                // below gets the same text through split.
                val fileName = content.substringBefore(".")

                // A file missing from the category's order list is dropped, and its order value is
                // its index in that list.
                val itemOrderPosition = categoryOrder.indexOf(fileName)
                if (itemOrderPosition < 0) continue
                // info.json is excluded here even when "info" appears in the order list.
                if (content == INFO_FILE) continue

                val itemCategoryName = "$categoryName/${content.split(".")[0]}"
                val itemCategoryPathToFile = "file:///android_asset/$categoryFiles/$content"
                val backgroundItem = KeyboardTemplateItem.BackgroundItem(
                    id = itemCategoryName,
                    path = itemCategoryPathToFile,
                    order = itemOrderPosition
                )

                backgroundItems.add(backgroundItem)
            }

            // If info.json has no titles, a map is used that holds only the folder name under
            // English.
            val categoryTitles = titleInfo.titles ?: mapOf(Locale.ENGLISH.language to categoryName)
            var currentLocale: Locale = context.resources.configuration.locales[0]
            // For any Chinese locale, the first title key starting with "zh" is picked whatever
            // its region or script. The result is null if there is no such key.
            val targetLanguageCode: String? = if (currentLocale.language.startsWith("zh")) {
                categoryTitles.keys.firstOrNull { langCode: String ->  langCode.startsWith("zh") }
            } else {
                currentLocale.language
            }

            // The title falls back from the target language to English, then to the folder name.
            // For example, a "de" locale with titles {en: "Nature"} gives "Nature".
            val categoryTitle = targetLanguageCode?.let { categoryTitles[it] }
                ?: categoryTitles[Locale.ENGLISH.language]
                ?: categoryName

            categoryItems.add(KeyboardTemplateBackgroundCategory(
                categoryTitle, categoryOrderIndex, ArrayList(backgroundItems)
            ))
        }

        return categoryItems
    }

    override fun getButtons(): List<KeyboardTemplateButton> {
        val backgrounds = context.assets.listAssets(BUTTON_PREFIX)
        if (backgrounds.isEmpty()) return emptyList()

        val orderDto = loadTemplateOrder()
        val knownGroups = orderDto.buttons

        val buttonItems = ArrayList<KeyboardTemplateButton>()

        for (bgFolder in backgrounds) {
            val categoryName = bgFolder.substringBeforeLast(".")
            // Button order is a plain list, so the index is the name's position in it.
            val categoryOrderIndex = knownGroups.indexOf(categoryName)
            if (categoryOrderIndex < 0) continue

            val categoryFiles = "$BUTTON_PREFIX/$bgFolder"

            val folderContents = context.assets.listAssets(categoryFiles)
            // A folder is rejected if it is empty, lacks info.json, or lacks all three of
            // resources, info.json and preview.webp.
            val isInvalidFolder = folderContents.isEmpty() ||
                (!folderContents.contains("resources") && !folderContents.contains(INFO_FILE) &&
                    !folderContents.contains(PREVIEW_FILE))
            // The net effect is that any folder without info.json is skipped.
            if (isInvalidFolder || !folderContents.contains(INFO_FILE)) continue

            val blockFullPath = "$categoryFiles/$INFO_FILE"
            val jsonString = context.readAssetFile(blockFullPath)
            val buttonsInfo = gson.fromJson(jsonString, ThemeButtonsDto::class.java)
            // For example, folder "classic" gives
            // "keyboard_templates/buttons/classic/resources/buttons_resources".
            val buttonsAssets = String.format(BUTTON_RESOURCES_PREFIX, bgFolder)
            val buttonFolderContents = context.assets.listAssets(buttonsAssets)
            // A button set with no resource files is skipped.
            if (buttonFolderContents.isEmpty()) continue

            val backgroundItems = ArrayList<KeyboardTemplateItem.UnorderedItem>()

            // Every resource file is kept, in listing order, with an id built from the text before
            // its first dot.
            for (content in buttonFolderContents) {
                val itemCategoryName = "$categoryName/${content.split(".")[0]}"
                val itemCategoryPathToFile = "file:///android_asset/$buttonsAssets/$content"
                val backgroundItem = KeyboardTemplateItem.UnorderedItem(
                    id = itemCategoryName,
                    path = itemCategoryPathToFile
                )

                backgroundItems.add(backgroundItem)
            }

            buttonItems.add(
                KeyboardTemplateButton(
                    title = categoryName,
                    order = categoryOrderIndex,
                    previewPath = "file:///android_asset/$categoryFiles/$PREVIEW_FILE",
                    rootResourcePath = "file:///android_asset/$categoryFiles",
                    infoJson = jsonString,
                    info = buttonsInfo!!,
                    items = ArrayList(backgroundItems)
                )
            )
        }

        return buttonItems
    }

    override fun getAnimations(): List<KeyboardTemplateAnimation> {
        val animationFolders = context.assets.listAssets(ANIMATION_PREFIX)
        if (animationFolders.isEmpty()) return emptyList()

        val orderDto = loadTemplateOrder()
        val knownGroups = orderDto.animations

        val animationItems = ArrayList<KeyboardTemplateAnimation>()

        for (animFolder in animationFolders) {
            val animName = animFolder.substringBeforeLast(".")
            val animOrderIndex = knownGroups.indexOf(animName)
            if (animOrderIndex < 0) continue

            val animFiles = "$ANIMATION_PREFIX/$animFolder"
            val folderContents = context.assets.listAssets(animFiles)
            // A folder is rejected only when it has files but neither info.json nor preview.webp.
            // An empty folder passes and yields an animation with no frames.
            val isInvalidFolder = folderContents.isNotEmpty() &&
                !folderContents.contains(INFO_FILE) && !folderContents.contains(PREVIEW_FILE)
            if (isInvalidFolder) continue

            val backgroundFrames = ArrayList<KeyboardTemplateItem.UnorderedItem>()

            for (content in folderContents) {
                // The prefix check also excludes names such as "preview.webp.bak".
                val isExcludedFile = content == INFO_FILE || content.startsWith(PREVIEW_FILE)
                if (isExcludedFile) continue

                // For example, "12.png" in folder "fire" gets id "fire/12". Frames stay in listing
                // order and are not sorted by number.
                val framePosition = content.split(".")[0]
                val frameFullPath = "file:///android_asset/$animFiles/$content"
                backgroundFrames.add(
                    KeyboardTemplateItem.UnorderedItem(
                        id = "$animName/$framePosition",
                        path = frameFullPath,
                    )
                )
            }

            val preview = "file:///android_asset/$animFiles/$PREVIEW_FILE"
            animationItems.add(KeyboardTemplateAnimation(
                order = animOrderIndex,
                title = animName,
                previewPath = preview,
                items = ArrayList(backgroundFrames)
            ))
        }

        return animationItems
    }

    /**
     * This reads and parses the order file on every call, and each getter calls it once.
     */
    fun loadTemplateOrder(): ThemeTemplateOrderDto {
        val jsonString = context.readAssetFile(ORDER_FILE)
        return gson.fromJson(jsonString, ThemeTemplateOrderDto::class.java)
    }
}
