package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.interactor

// The screens' view models name these interactors by their interface names; the tree holds them
// under app.state (MainActivityViewModel imports them the same way: Catalog as
// TrueTypeFontInteractor, SessionManager as BillingInteractor).

/** The true type fonts catalog (app.state.Catalog). */
typealias TrueTypeFontInteractor = app.state.Catalog

/** Billing: products, purchases and the subscription state (app.state.SessionManager). */
typealias BillingInteractor = app.state.SessionManager
