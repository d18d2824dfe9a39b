package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.purchase

// The "subscription_active" user property's value; a subscription purchase sends "1" (see
// purchase.events.PurchaseSuccessEvent's callers).
enum class PurchaseEventType(val slug: String) {
    ACTIVE("1")
}
