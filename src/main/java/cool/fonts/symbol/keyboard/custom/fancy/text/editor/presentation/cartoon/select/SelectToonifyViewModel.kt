/*
 * Runs a cartoonify request through the gateway in viewModelScope and publishes its progress on
 * the results LiveData. Each call posts Loading first, then the gateway's Resource. After the
 * request returns, it logs a style event to Amplitude and Firebase Crashlytics.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.cartoon.select

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics5.AnalyticsEvent as g
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.gateway.CartoonGateway
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.comon.AnalyticsDestination
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.cartoon.CartoonType
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import kotlinx.coroutines.launch
import java.util.Locale

class SelectToonifyViewModel(
	val cartoonGateway: CartoonGateway,
	application: Application,
	analyticsManager: AnalyticsManager
) : BaseViewModel(application, analyticsManager) {
	/**
	 * Each cartoonify call emits Loading and then the gateway's result, and postValue lets it be
	 * set from any thread.
	 */
	val results = MutableLiveData<Resource<Unit>>()

	fun logPhotosSelected(cartoonType: CartoonType?) {
		// A null type logs nothing.
		cartoonType ?: return
		val eventName = getString(R.string.analytics_event_cartoon_photos_selected)
		val styleParam = getString(R.string.analytics_event_cartoon_photos_param_style)
		// Locale.ROOT keeps the lowercasing independent of the device language, where rules such
		// as Turkish dotted and dotless i would change the value.
		val style = cartoonType.value.lowercase(Locale.ROOT)
		val amplitude = AnalyticsDestination.AMPLITUDE
		val crashlytics = AnalyticsDestination.FIREBASE_CRASHLYTICS
		val event = g(eventName)
		event.addTracker(amplitude)
		event.addTracker(crashlytics)
		// The style is added once per destination, matching the two trackers added above.
		event.putProperty(styleParam, style, amplitude)
		event.putProperty(styleParam, style, crashlytics)
		trackEvent(event)
	}

	fun cartoonify(type: CartoonType) {
		viewModelScope.launch {
			results.postValue(Resource.Loading)
			// This suspends until the gateway answers, so the event below is logged after the
			// request returns, whatever Resource it returned.
			val result = cartoonGateway.issueCartoonifyRequest(type)
			logPhotosSelected(type)
			results.postValue(result)
		}
	}
}
