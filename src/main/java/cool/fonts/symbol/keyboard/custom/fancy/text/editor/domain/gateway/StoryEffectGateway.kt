package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect

/** The story effects' own data: unlocks earned by a rewarded video, the effects' files, the last one worked on. */
interface StoryEffectGateway {

    /** Unlocks the story effect [itemId] for a watched rewarded video. */
    suspend fun reward(itemId: String): RewardResult

    /** Whether the story effect [itemId] was unlocked by a reward. */
    suspend fun isRewarded(itemId: String): Boolean

    /** The story effect [id] (fetched into the app's files when it isn't there yet) with its layers; null when it can't be had. */
    suspend fun loadTemplate(id: String): Pair<StoryTemplate, List<StoryEffect>>?

    /** Keeps [template] as the story effect last worked on. */
    fun saveTemplate(template: StoryTemplate)

    data class RewardResult(val data: Unlock)

    data class Unlock(val itemId: String, val isPurchased: Boolean)
}
