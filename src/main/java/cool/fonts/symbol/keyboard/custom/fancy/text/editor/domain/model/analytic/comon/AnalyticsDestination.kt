package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon

// The trackers an event is sent to go under this name in the screens' code.
typealias AnalyticsDestination = app.analytics4.AnalyticsProvider
