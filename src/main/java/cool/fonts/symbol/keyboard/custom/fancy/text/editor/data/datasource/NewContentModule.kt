package cool.fonts.symbol.keyboard.custom.fancy.text.editor.data.datasource

import app.di.core.DataStoreNames
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The content server's lists of new stories and new themes, which GetNewStoryWorker and
 * GetNewThemeWorker fetch, and where the workers keep them (they take these from Koin).
 */
val newContentModule: Module = module {
    single<NewStoryRemoteDataSource> { NewStoryRemoteDataSourceImpl(get()) }
    single<ThemeRemoteDataSource> { ThemeRemoteDataSourceImpl(get()) }
    single { NewContentLocalDataSource(get(DataStoreNames.appDataStoreName), get()) }
    single<NewStoryLocalDataSource> { get<NewContentLocalDataSource>() }
    single<ThemeLocalDataSource> { get<NewContentLocalDataSource>() }
}
