package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.dto.newtheme.NewThemeDTO

/** The stored list of new themes, replaced by GetNewThemeWorker. */
interface ThemeLocalDataSource {
    suspend fun deleteAllThemes()

    suspend fun insertThemes(themes: List<NewThemeDTO>)
}
