/*
 * Converts response and entity objects into preview, image and keyboard button models. Keyboard
 * button images and standalone images all go through the private mapLocalized extension, so they
 * share one null-segment rule. Previews build their Image2 values directly.
 */
package app.keyboard.content2

import cms.CmsImageResponse
import app.content2.ContentId
import app.content2.Image2
import app.content2.Preview
import raldevan.RaldeVanPreviewEntity
import app.keyboard2.KeyboardInfoButtonResponse
import app.keyboard4.KeyboardButtonConfig

object KeyboardMapper {
    /**
     * Both images take the same imageName and differ only in path: image uses imagePath and
     * imageFull uses imageFullPath.
     */
    fun mapPreview(entity: RaldeVanPreviewEntity): Preview = Preview(
        id = ContentId(entity.id, entity.category),
        image = Image2(entity.imageName, entity.imagePath),
        imageFull = Image2(entity.imageName, entity.imageFullPath),
        previewColor = entity.previewColor,
        name = entity.name
    )



    fun mapKeyboard(e: KeyboardInfoButtonResponse): KeyboardButtonConfig {
        // Each optional image field stays null when absent because of the safe call, and the text
        // colors are copied unchanged.
        return KeyboardButtonConfig(
            backgroundImageName = e.backgroundImageName?.mapLocalized(),
            backgroundImageNameHighlight = e.backgroundImageNameHighlight?.mapLocalized(),
            backgroundLandscapeImageName = e.backgroundLandscapeImageName?.mapLocalized(),
            backgroundImageNameCaps = e.backgroundImageNameCaps?.mapLocalized(),
            backgroundLandscapeImageNameCaps = e.backgroundLandscapeImageNameCaps?.mapLocalized(),
            backgroundLandscapeImageNameHighlight = e.backgroundLandscapeImageNameHighlight?.mapLocalized(),
            iconName = e.iconName?.mapLocalized(),
            iconNameCaps = e.iconNameCaps?.mapLocalized(),
            iconNameHighlight = e.iconNameHighlight?.mapLocalized(),
            textColor = e.textColor,
            textColorHighlight = e.textColorHighlight,
            popupBackground = e.popupBackground?.mapLocalized(),
            popupTextColor = e.popupTextColor
        )
    }




    fun mapImage(image: CmsImageResponse): Image2 = image.mapLocalized()

    /**
     * A null segment falls back to url, e.g. url "a/b.png" with segment null gives segment
     * "a/b.png".
     */
    private fun CmsImageResponse.mapLocalized(): Image2 {
        return Image2(
            name = name,
            url = url,
            segment = segment ?: url
        )
    }

}
