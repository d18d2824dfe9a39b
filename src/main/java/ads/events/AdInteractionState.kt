/*
 * Models each event an ad unit reports, from load and display through click, hide and reward. Load
 * and display failures carry an AdErrorType.
 */
package ads.events

sealed interface AdInteractionState {
    data class Loaded(val ad: AdSdkUnit) : AdInteractionState
    data class LoadFailed(val exceptionType: AdErrorType): AdInteractionState

    data class DisplayFailed(val exceptionType: AdErrorType): AdInteractionState
    data object Displayed : AdInteractionState
    data object Clicked: AdInteractionState
    data object Hidden: AdInteractionState
    data object UserRewarded: AdInteractionState
}
