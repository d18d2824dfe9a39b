package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway

/** Keeps the story effects unlocked by a rewarded video in the app's preferences. */
class StoryEffectGatewayImpl(context: Context) : StoryEffectGateway {

    private val prefs = context.getSharedPreferences("story_effects", Context.MODE_PRIVATE)

    override suspend fun reward(itemId: String): StoryEffectGateway.RewardResult {
        val rewarded = prefs.getStringSet(KEY_REWARDED, emptySet()).orEmpty() + itemId
        val saved = prefs.edit().putStringSet(KEY_REWARDED, rewarded).commit()
        return StoryEffectGateway.RewardResult(StoryEffectGateway.Unlock(itemId, saved))
    }

    override suspend fun isRewarded(itemId: String): Boolean =
        itemId in prefs.getStringSet(KEY_REWARDED, emptySet()).orEmpty()

    private companion object {
        const val KEY_REWARDED = "rewarded"
    }
}
