package app.rewardedvideo

import reflection.TypeCapture

/**
 * The subclass keeps the List<InterstitialConfigJson> type argument, so Gson gets the full generic
 * type despite erasure.
 */
class InterstitialConfigListType : TypeCapture<List<InterstitialConfigJson>>()
