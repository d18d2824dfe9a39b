/*
 * Suspending contract for reading and writing a handful of integer settings; every getter returns
 * a nullable Int.
 */
package app.settings

interface PreferenceStore {
  suspend fun getRevampCustomKeyboard(): Int?
  suspend fun getIntervalKey(): Int?
  suspend fun getFlagKey(): Int?
  suspend fun setRevampCustomKeyboard(value: Int)
  suspend fun setOptionPageVisible(value: Int)
  suspend fun getOptionPageVisible(): Int?
  suspend fun setFlagKey(value: Int)
  suspend fun setIntervalKey(value: Int)
  suspend fun setCacheKey(value: Int)
  suspend fun getCacheKey(): Int?
}
