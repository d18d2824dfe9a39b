package cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.event.purchase

// A completed purchase as the billing screen reports it; AnalyticsManager.logEvent hands it on as
// the app's purchase.events.PurchaseEvent.
data class PurchaseEvent(
    val currencyCode: String,
    val productId: String,
    val price: Float,
    val purchaseType: String,
    val purchaseTime: Long,
)
