/*
 * Loads a saved widget by name and writes everything the preview screen needs into the view model
 * state. It stores the storage key in viewModel.intHolder first, because AdsCountCoroutine reads
 * that field to work out how many ads remain. The ad text and the protected count are fetched on
 * the IO dispatcher only when the widget has no premium grant; otherwise they stay empty and zero.
 * The state is written with a compare-and-set loop, which retries until no concurrent update has
 * changed the value in between.
 */
package app.widget.preview

import app.serializers.ClockLabels
import billing2.PremiumProduct
import kotlinx.coroutines.withContext
import logging.AppLogger
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class PreviewStartCoroutine(
    private val viewModel: WidgetPreviewViewModel,
    private val widgetName: String,
    private val widgetType: Int,
    private val imageLoading: String
) {
    suspend operator fun invoke() {
        // A missing widget ends the start silently and leaves the state untouched.
        val widget = viewModel.widgetRepository.load(widgetName) ?: return
        AppLogger.debug("[Widgets] onStartPreview widget=$widget")
        val intHolder = viewModel.storage.getKey()
        viewModel.intHolder = intHolder
        val hasPremium = viewModel.requestSource.load(widget.widgetName(), PremiumProduct.XWidget)
        var adsCountHolder = ""
        var protectedCount = 0
        if (!hasPremium) {
            adsCountHolder = withContext(viewModel.dispatcherProvider.io()) {
                AdsCountCoroutine(viewModel, widget).run()
            }
            protectedCount = withContext(viewModel.dispatcherProvider.io()) {
                PreviewLoadCoroutine(viewModel).run()
            }
        }
        // Keep the order small, medium, large, because the adapter picks each layout by list
        // position.
        val resourceItems = listOf(
            WidgetPreviewUi("-small.webp", widget.small()),
            WidgetPreviewUi("-medium.webp", widget.medium()),
            WidgetPreviewUi("-large.webp", widget.large())
        )
        // This uses the app-wide premium flag, which is separate from the per-widget hasPremium
        // check above.
        val sampleView = if (!viewModel.premiumFlag.premiumState().value.isPremium) {
            viewModel.adsInteractor.getAdView()
        } else {
            null
        }
        val stateFlow = viewModel.stateFlow
        while (true) {
            val current = stateFlow.value
            if (stateFlow.compareAndSet(
                    current,
                    current.copy(
                        resources = resourceItems,
                        sampleView = sampleView,
                        isAdsFree = hasPremium,
                        isAdsOn = !hasPremium,
                        widget = widget,
                        title = adsCountHolder,
                        resType = widgetType,
                        resId = imageLoading,
                        isProtected = protectedCount
                    )
                )
            ) break
        }
    }

    class AdsCountCoroutine(
        private val viewModel: WidgetPreviewViewModel,
        private val widget: ClockLabels
    ) {
        suspend fun run(): String {
            val resourceProvider = viewModel.resourceProvider
            val adsCount = viewModel.intHolder
            val remaining = adsCount - viewModel.watchedAdsSource.count(widget.widgetName(), PremiumProduct.XWidget)
            // Example: intHolder 3 with 2 ads watched gives remaining 1 and the single-ad string.
            // With 0 watched, 3 is formatted into the count string.
            return if (remaining == 1) {
                resourceProvider.getString(R.string.text_one_ad)
            } else {
                resourceProvider.getString(R.string.text_count_ads).format(remaining)
            }
        }
    }

    class PreviewLoadCoroutine(
        private val viewModel: WidgetPreviewViewModel
    ) {
        suspend fun run(): Int {
            return viewModel.widgetsCounter.count()
        }
    }
}
