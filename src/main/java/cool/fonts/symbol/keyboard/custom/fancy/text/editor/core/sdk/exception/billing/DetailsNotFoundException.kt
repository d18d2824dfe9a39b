/*
 * Unchecked BaseException with a fixed message and no cause, via the one-argument constructor.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.billing

import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.exception.common.BaseException

class DetailsNotFoundException : BaseException("Details not found")
