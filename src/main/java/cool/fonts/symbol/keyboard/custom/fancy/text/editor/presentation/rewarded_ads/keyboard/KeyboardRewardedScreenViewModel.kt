/*
 * State for the keyboard rewarded screen: unlockResult carries a Resource<Boolean> that the
 * fragment observes. The class never sets it itself, so values must come from code holding the
 * view model. The keyboard theme DAO is exposed publicly as well.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.rewarded_ads.keyboard

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.database.dao.KeyboardThemeDao
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel

class KeyboardRewardedScreenViewModel(
    application: Application,
    analyticsManager: AnalyticsManager,
    val keyboardRepository: KeyboardThemeDao,
) : BaseViewModel(application, analyticsManager) {
    val unlockResult = MutableLiveData<Resource<Boolean>>()
}
