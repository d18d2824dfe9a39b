/*
 * Unchecked error with an optional message; PurchaseErrorType lists the kinds of purchase failure
 * it is raised with.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception

class PurchaseException(@Suppress("UNUSED_PARAMETER") type: PurchaseErrorType, message: String?) : RuntimeException(message) {
    enum class PurchaseErrorType {
        DETAILS_NOT_FOUND,
        OFFER_TOKEN_NOT_FOUND,
        UNKNOWN
    }
}
