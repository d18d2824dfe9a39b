package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO

/** The stored list of new stories, replaced by GetNewStoryWorker. */
interface NewStoryLocalDataSource {
    /** The stored new stories, a new list on each change. */
    fun observeNewStories(): kotlinx.coroutines.flow.Flow<List<NewStoryDTO>>

    suspend fun deleteNewStories()

    suspend fun saveNewStories(stories: List<NewStoryDTO>)
}
