/*
 * Records that the get-coins screen opened by tracking a GetCoinsScreenOpenedAnalytics event built
 * from the source's property, once per run call.
 */
package coins2

import app.getcoins.analytics.GetCoinsScreenOpenedAnalytics
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.domain.OpenGetCoinsScreenSource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.coins.CoinsViewModel

class SourceDataReceivedJob(private val viewModel: CoinsViewModel, private val source: OpenGetCoinsScreenSource) {
    fun run() {
        viewModel.analyticInteractor.track(GetCoinsScreenOpenedAnalytics(source.property))
    }
}
