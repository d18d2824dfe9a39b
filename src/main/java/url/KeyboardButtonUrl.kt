package url

import app.content.config.ContentConfig

/**
 * The full URL of one image of a keyboard's buttons: the keyboard's resources folder on the CMS,
 * as the keyboard's background image is addressed.
 */
internal fun buildKeyboardButtonUrl(webPathImgs: String?, imageName: String, contentConfig: ContentConfig): String =
    "${contentConfig.url}${contentConfig.appContent}/Keyboards/$webPathImgs/resources/$imageName"
