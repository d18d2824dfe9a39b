/*
 * States of a view-based ad: loaded with its View, failed with an error kind, or hidden.
 */
package ads.events

import android.view.View

sealed interface AdViewState {
    data class Loaded(val view: View) : AdViewState
    data class LoadFailed(val exceptionType: AdErrorType): AdViewState
    data object Hidden: AdViewState
}
