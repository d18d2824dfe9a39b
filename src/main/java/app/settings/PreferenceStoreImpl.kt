/*
 * Backs PreferenceStore with a Preferences DataStore: every getter and setter hands the injected
 * store and one companion int key to DataStoreUtils, and each getter also passes -1. A value
 * written by a setter is read back by the getter that shares its key, so each pair must keep using
 * the same key.
 */
package app.settings

import datastore.DataStoreUtils
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey

class PreferenceStoreImpl(private val dataStore: DataStore<Preferences>) : PreferenceStore {
  override suspend fun getRevampCustomKeyboard(): Int? {
    return DataStoreUtils.readValue(-1, dataStore, revampCustomKeyboardKey)
  }

  override suspend fun getIntervalKey(): Int? {
    return DataStoreUtils.readValue(-1, dataStore, intervalKey)
  }

  override suspend fun getFlagKey(): Int? {
    return DataStoreUtils.readValue(-1, dataStore, flagKey)
  }

  override suspend fun setRevampCustomKeyboard(value: Int) {
    DataStoreUtils.writeValue(value, dataStore, revampCustomKeyboardKey)
  }

  override suspend fun setOptionPageVisible(value: Int) {
    DataStoreUtils.writeValue(value, dataStore, optionPageVisibleKey)
  }

  override suspend fun getOptionPageVisible(): Int? {
    return DataStoreUtils.readValue(-1, dataStore, optionPageVisibleKey)
  }

  override suspend fun setFlagKey(value: Int) {
    DataStoreUtils.writeValue(value, dataStore, flagKey)
  }

  override suspend fun setIntervalKey(value: Int) {
    DataStoreUtils.writeValue(value, dataStore, intervalKey)
  }

  override suspend fun setCacheKey(value: Int) {
    DataStoreUtils.writeValue(value, dataStore, cacheKey)
  }

  override suspend fun getCacheKey(): Int? {
    return DataStoreUtils.readValue(-1, dataStore, cacheKey)
  }

  /**
   * Stored preferences are filed under these name strings; changing one leaves earlier values
   * under the old name, where these accessors can no longer reach them.
   */
  private companion object {
    private val revampCustomKeyboardKey = intPreferencesKey("revamp_custom_keyboard")
    private val optionPageVisibleKey = intPreferencesKey("o_p_v")
    private val intervalKey = intPreferencesKey("i_a_l_v")
    private val flagKey = intPreferencesKey("f_i_v_e_v")
    private val cacheKey = intPreferencesKey("i_a_c_s_v")
  }
}
