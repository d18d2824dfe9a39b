package app.ads3

/**
 * The onboarding A/B test state: InitialState before anything is read, FetchedState with the
 * variant, UnspecifiedState when no variant applies.
 */
sealed interface AbState
