package app.loader

/** The same read-only flag as app.state.Toggleable (network state and others), under this name. */
typealias Toggleable = app.state.Toggleable
