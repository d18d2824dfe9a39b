package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO

/** The content server's list of new themes. */
interface ThemeRemoteDataSource {
    suspend fun getNewThemes(type: String): List<NewThemeDTO>
}
