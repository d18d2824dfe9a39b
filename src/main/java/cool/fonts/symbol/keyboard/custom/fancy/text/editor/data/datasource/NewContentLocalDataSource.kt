package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO

/**
 * The new stories and new themes that GetNewStoryWorker and GetNewThemeWorker fetched, each list kept
 * as a JSON array in the app's DataStore (the database dropped its new_story and new_theme tables at
 * versions 31 and 32).
 */
class NewContentLocalDataSource(
    private val dataStore: DataStore<Preferences>,
    private val gson: Gson,
) : NewStoryLocalDataSource, ThemeLocalDataSource {

    override fun observeNewStories(): Flow<List<NewStoryDTO>> = dataStore.data.map { prefs ->
        prefs[STORIES_KEY]?.let { gson.fromJson(it, Array<NewStoryDTO>::class.java)?.toList() }.orEmpty()
    }

    override suspend fun deleteNewStories() {
        dataStore.edit { it.remove(STORIES_KEY) }
    }

    override suspend fun saveNewStories(stories: List<NewStoryDTO>) {
        dataStore.edit { it[STORIES_KEY] = gson.toJson(stories) }
    }

    override suspend fun deleteAllThemes() {
        dataStore.edit { it.remove(THEMES_KEY) }
    }

    override suspend fun insertThemes(themes: List<NewThemeDTO>) {
        dataStore.edit { it[THEMES_KEY] = gson.toJson(themes) }
    }

    companion object {
        val STORIES_KEY = stringPreferencesKey("new_stories")
        val THEMES_KEY = stringPreferencesKey("new_themes")
    }
}
