/*
 * Keeps the locals of GarmeLixViewModel.injectData (product, bannerData, locale, index) across
 * suspension points, so a resumed call can continue from the step that label records.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package cool.fonts.symbol.keyboard.custom.fancy.text.editor.html_banner.presentation.full_screen

import billing2.ProductBriefDetails
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import app.billing.ProductInfo

// Continuation state of injectData; the sign bit of label marks a resumed call.
class InjectDataContinuation(
    val viewModel: GarmeLixViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var product: ProductBriefDetails? = null

    var bannerData: ProductInfo? = null

    var locale: String? = null

    var index: Int = 0

    var result: Any? = null

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the top bit. Label 2 becomes -2147483646, and the lower
        // bits still hold the step.
        label = label or Int.MIN_VALUE
        return GarmeLixViewModel.injectData(viewModel, null, null, this)
    }
}
