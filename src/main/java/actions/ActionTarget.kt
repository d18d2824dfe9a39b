package actions

/**
 * Marks a full-screen banner (GarmeLixFragment); the screen tracking (ScreenStateActivityCallback)
 * reports it as NavigationState.NavigationBanner.
 */
interface ActionTarget
