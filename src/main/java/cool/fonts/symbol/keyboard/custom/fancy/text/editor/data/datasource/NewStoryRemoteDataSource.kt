package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newstories.NewStoryDTO

/** The content server's list of new stories. */
interface NewStoryRemoteDataSource {
    suspend fun fetchNewStories(type: String): List<NewStoryDTO>
}
