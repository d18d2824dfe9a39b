/*
 * Stores each setting as one key in a private preferences file. Writes go through the KTX edit,
 * which applies asynchronously. onboardingEnabled separates "never stored" from false, and userId
 * creates its random UUID only on the first call.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import android.content.Context
import androidx.core.content.edit
import java.util.UUID

/**
 * AppDataSource kept in the app's "app_data" shared preferences. The user id is made once, on
 * first read, and kept from then on.
 */
class AppDataSourceImpl(context: Context) : AppDataSource {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    override fun isTextHintShown(): Boolean = preferences.getBoolean(KEY_TEXT_HINT_SHOWN, false)

    override fun setTextHintShown(shown: Boolean) = preferences.edit { putBoolean(KEY_TEXT_HINT_SHOWN, shown) }

    override fun isVideoHintShown(): Boolean = preferences.getBoolean(KEY_VIDEO_HINT_SHOWN, false)

    override fun setVideoHintShown(shown: Boolean) = preferences.edit { putBoolean(KEY_VIDEO_HINT_SHOWN, shown) }

    override fun setStickerAdded(added: Boolean) = preferences.edit { putBoolean(KEY_STICKER_ADDED, added) }

    /**
     * No key gives null; a stored false gives false. The default true is never reached, because
     * the key is known to exist.
     */
    override fun onboardingEnabled(): Boolean? =
        if (preferences.contains(KEY_ONBOARDING_ENABLED)) preferences.getBoolean(KEY_ONBOARDING_ENABLED, true) else null

    /**
     * Both paths return a non-null string.
     */
    override fun userId(): String? {
        preferences.getString(KEY_USER_ID, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        // The write is asynchronous, but reads in this process see it in memory at once, so the
        // next call returns the same id.
        preferences.edit { putString(KEY_USER_ID, id) }
        return id
    }

    private companion object {
        const val PREFERENCES_NAME = "app_data"
        const val KEY_TEXT_HINT_SHOWN = "story_maker_text_hint_shown"
        const val KEY_VIDEO_HINT_SHOWN = "story_maker_video_hint_shown"
        const val KEY_STICKER_ADDED = "story_maker_sticker_added"
        const val KEY_ONBOARDING_ENABLED = "onboarding_enabled"
        const val KEY_USER_ID = "user_id"
    }
}
