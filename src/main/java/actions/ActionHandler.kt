package actions

/**
 * Marks the start screen that handles the splash's navigation events (StartNavigationFragment); the
 * screen tracking (ScreenStateActivityCallback) reports it as NavigationState.NavigationStart.
 */
interface ActionHandler
