package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.interactor

// The screens' name for the analytics interactor (AnalyticInteractorImpl).
typealias AnalyticsInteractor = analytics.interactor.AnalyticsTracker
