/*
 * Every declaration here is an internal typealias, so each name works only inside this module and
 * is the very same class as its target, not a subclass or a wrapper.
 */
package app.di3

/*
 * The names the modules register these definitions by (AppModulesFunction), for the classes that
 * build them.
 */
internal typealias SwitchedSessionDefinition = SwitchedBillingDefinition
/**
 * An alias shares its target's identity, so changing or removing a target class changes every
 * registration that uses the alias name.
 */
internal typealias ScreenControllerDefinition = ScheduleFactory
internal typealias KeyboardThemeInteractorDefinition = KeyboardThemeInteractorFactory
internal typealias LocalizationRepositoryDefinition = ABTestInteractorSingletonDefinition
internal typealias StepRepositoryDefinition = AppInfoInteractorSingletonDefinition
internal typealias AnalyticsTrackerDefinition = AnalyticInteractorSingletonDefinition
internal typealias LabeledDefinition = PrivacyPolicyUrlProviderFactoryDefinition
internal typealias ThemeDraftRepositoryDefinition = ThemeDraftRepositorySingletonDefinition
internal typealias MandatoryEventsInteractorDefinition = MandatoryEventsInteractorFactory
