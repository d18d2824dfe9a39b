package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway

/** The story effects' own data: unlocks earned by a rewarded video. */
interface StoryEffectGateway {

    /** Unlocks the story effect [itemId] for a watched rewarded video. */
    suspend fun reward(itemId: String): RewardResult

    /** Whether the story effect [itemId] was unlocked by a reward. */
    suspend fun isRewarded(itemId: String): Boolean

    data class RewardResult(val data: Unlock)

    data class Unlock(val itemId: String, val isPurchased: Boolean)
}
