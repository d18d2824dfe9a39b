/*
 * Records rewarded items and the last template in the private "story_effects" preferences. It
 * builds a template and its effect layers from the files the media client downloads into
 * content/Stories/<id>/. loadTemplate fetches first, then parses info.json on the IO dispatcher.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.gateway

import android.content.Context
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.story_template.StoryTemplate
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.service.MediaClientService
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.StoryEffectGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.Image
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffect
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.story_effect.StoryEffectPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File

/**
 * Keeps the story effects unlocked by a rewarded video and the last one worked on in the app's
 * preferences; reads an effect from its files (content/Stories/<id>/info.json and the picture it names).
 */
class StoryEffectGatewayImpl(
    private val context: Context,
    private val mediaClientService: MediaClientService,
) : StoryEffectGateway {

    /**
     * Every method here reads or writes this private store.
     */
    private val prefs = context.getSharedPreferences("story_effects", Context.MODE_PRIVATE)

    override suspend fun reward(itemId: String): StoryEffectGateway.RewardResult {
        // Builds a new set with itemId added, leaving the set that prefs returned unchanged. An id
        // that is already present is kept once.
        val rewarded = prefs.getStringSet(KEY_REWARDED, emptySet()).orEmpty() + itemId
        // commit writes synchronously, and its result tells the caller whether the unlock was
        // saved.
        val saved = prefs.edit().putStringSet(KEY_REWARDED, rewarded).commit()
        return StoryEffectGateway.RewardResult(StoryEffectGateway.Unlock(itemId, saved))
    }

    override suspend fun isRewarded(itemId: String): Boolean =
        itemId in prefs.getStringSet(KEY_REWARDED, emptySet()).orEmpty()

    override suspend fun loadTemplate(id: String): Pair<StoryTemplate, List<StoryEffect>>? {
        // A failed fetch gives null, and no files are read.
        if (mediaClientService.fetchTemplate(id).isFailure) return null
        return withContext(Dispatchers.IO) {
            val folder = File(context.filesDir, "content/Stories/$id")
            // A missing or malformed info.json gives null.
            val info = runCatching { JSONObject(File(folder, "info.json").readText()) }.getOrNull()
                ?: return@withContext null
            val template = StoryTemplate(
                id = id,
                folder = folder.path,
                styleName = info.optString("name"),
                premium = info.optBoolean("premium"),
            )
            // The effect's picture is one layer over the whole story, centred.
            val layers = info.optString("background").takeIf { it.isNotEmpty() }
                ?.let { listOf(StoryEffect.EffectStory("$id/$it", StoryEffectPosition(0.5f, 0.5f), Image.Path(File(folder, it).path))) }
            template to layers.orEmpty()
        }
    }

    override fun saveTemplate(template: StoryTemplate) {
        // Stores only the template's id, and apply writes it in the background.
        prefs.edit().putString(KEY_LAST_TEMPLATE, template.id).apply()
    }

    private companion object {
        const val KEY_REWARDED = "rewarded"
        const val KEY_LAST_TEMPLATE = "last_template"
    }
}
