package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

/**
 * Small app-wide settings: the one-time hints of the story maker, whether onboarding is on, and
 * the id this install is known by.
 */
interface AppDataSource {
    fun isTextHintShown(): Boolean

    fun setTextHintShown(shown: Boolean)

    fun isVideoHintShown(): Boolean

    fun setVideoHintShown(shown: Boolean)

    fun setStickerAdded(added: Boolean)

    /** Null until it has been set. */
    fun onboardingEnabled(): Boolean?

    fun userId(): String?
}
