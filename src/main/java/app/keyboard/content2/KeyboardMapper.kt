package app.keyboard.content2

import cms.CmsImageResponse
import app.content2.ContentId
import app.content2.Image2
import app.content2.Preview
import raldevan.RaldeVanPreviewEntity
import app.keyboard2.KeyboardInfoButtonResponse
import app.keyboard4.KeyboardButtonConfig

object KeyboardMapper {
    fun mapPreview(entity: RaldeVanPreviewEntity): Preview = Preview(
        id = ContentId(entity.id, entity.category),
        image = Image2(entity.imageName, entity.imagePath),
        imageFull = Image2(entity.imageName, entity.imageFullPath),
        previewColor = entity.previewColor,
        name = entity.name
    )



    /**
     * An absent image in the response stays null in the config rather than becoming an empty
     * image.
     */
    fun mapKeyboard(e: KeyboardInfoButtonResponse): KeyboardButtonConfig {
        return KeyboardButtonConfig(
            backgroundKey = e.backgroundImageName?.mapLocalized(),
            backgroundKeyHighlight = e.backgroundImageNameHighlight?.mapLocalized(),
            backgroundSpaceKey = e.backgroundLandscapeImageName?.mapLocalized(),
            backgroundKeyCaps = e.backgroundImageNameCaps?.mapLocalized(),
            backgroundSpaceKeyCaps = e.backgroundLandscapeImageNameCaps?.mapLocalized(),
            backgroundSpaceKeyHighlight = e.backgroundLandscapeImageNameHighlight?.mapLocalized(),
            keyIcon = e.iconName?.mapLocalized(),
            keyIconCaps = e.iconNameCaps?.mapLocalized(),
            keyIconHighlight = e.iconNameHighlight?.mapLocalized(),
            textColor = e.textColor,
            secondaryTextColor = e.textColorHighlight,
            backgroundContentBar = e.popupBackground?.mapLocalized(),
            textContentBarColor = e.popupTextColor
        )
    }




    /**
     * The path falls back to the url whenever segment is null.
     */
    private fun CmsImageResponse.mapLocalized(): Image2 {
        return Image2(
            name = name,
            url = url,
            path = segment ?: url
        )
    }

}
