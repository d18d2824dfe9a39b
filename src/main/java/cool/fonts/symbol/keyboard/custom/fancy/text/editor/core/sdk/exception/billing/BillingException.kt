package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.billing

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

/** A purchase flow failure with no more specific cause. */
class BillingException @JvmOverloads constructor(
    message: String? = "Billing error",
    cause: Throwable? = null
) : BaseException(message, cause)
