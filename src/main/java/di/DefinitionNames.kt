package di

/*
 * The names the modules register these definitions by (ModuleLambda), for the classes in app.di3
 * that build them.
 */
internal typealias LoadAndUpdateRaldeVanDefinition = app.di3.LoadRaldeVanDefinition
internal typealias PreviewExistenceCheckerDefinition = app.di3.KeyboardThemeDownloadedDataAvailabilityUseCaseFactory
internal typealias DownloadKeyboardThemeContentDefinition = app.di3.DownloadKeyboardThemeContentUseCaseFactory
internal typealias ThemeConfigResolverDefinition = app.di3.ThemeConfigResolverFactory
internal typealias BooleanProviderDefinition = app.di3.OnboardingShownCheckerDefinition
internal typealias UnitProviderDefinition = app.di3.OnboardingShownMarkerDefinition
internal typealias LoggerDefinition = app.di3.SwitchedFactoryDefinition2
