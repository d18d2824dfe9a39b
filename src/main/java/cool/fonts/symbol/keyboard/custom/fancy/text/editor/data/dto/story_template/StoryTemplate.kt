package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template

/**
 * A story effect template: where its files are (a remote url, or the bundled assets named by
 * source / folder / fileName), its preview image, its style and whether it is paid or takes video;
 * videoVip / voiceVip: its video or voice parts are Premium; textColor: its text colour, when it sets one.
 */
data class StoryTemplate(
    val id: String,
    val imageUrl: String = "",
    val url: String? = null,
    val source: String? = null,
    val folder: String? = null,
    val fileName: String? = null,
    val style: String? = null,
    val styleName: String = "",
    val productId: String = id,
    val premium: Boolean = false,
    val selectable: Boolean = true,
    val isVideoSupport: Boolean = false,
    val videoVip: Boolean = false,
    val voiceVip: Boolean = false,
    val textColor: String? = null,
) {
    val isPremium: Boolean get() = premium
}
