package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO

/** The stored list of new stories, replaced by GetNewStoryWorker. */
interface NewStoryLocalDataSource {
    suspend fun deleteNewStories()

    suspend fun saveNewStories(stories: List<NewStoryDTO>)
}
