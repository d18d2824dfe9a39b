/*
 * Turns the story effect id into a Bundle and back under the single key "idStoryEffect", which
 * toBundle and fromBundle must share.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.story_effect

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the story effect rewarded screen: the story effect to unlock ("idStoryEffect"). */
data class StoryEffectArgs(val idStoryEffect: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("idStoryEffect", idStoryEffect) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StoryEffectArgs {
            // Sets the class loader before anything is read, so values unparcelled from the bundle
            // resolve with this app's classes.
            bundle.classLoader = StoryEffectArgs::class.java.classLoader
            val idStoryEffect = bundle.getString("idStoryEffect")
                ?: throw IllegalArgumentException("Required argument \"idStoryEffect\" is missing or null.")
            return StoryEffectArgs(idStoryEffect)
        }
    }
}
