/*
 * TypeToken subclass capturing List<InterstitialConfigJson> for Gson's generic deserialization.
 */
package app.rewardedvideo

import com.google.gson.reflect.TypeToken as TypeCapture

class InterstitialConfigListType : TypeCapture<List<InterstitialConfigJson>>()
