package app.dao

/**
 * Getters return Any?, so callers must cast each result themselves and handle null.
 */
interface ContentDao {

    suspend fun getSubscription(): Any?

    suspend fun setCountryCode(countryCode: String?)

    suspend fun getPurchases(): Any?

    suspend fun setFirstLaunchTime(time: Long)

    suspend fun getTrending(): Any?

    suspend fun getCachedList(): Any?

    fun getSettingsDao(): SettingsDao

    suspend fun getTutorialThirdStepState(): Any?

    suspend fun setLanguage(language: String)

    suspend fun getTheme(): Any?

    suspend fun deleteTheme(): Any?

    suspend fun getLayout(): Any?

    suspend fun getEmojies(): Any?

    suspend fun getRecentKeys(): Any?

    suspend fun getFavorites(): Any?

    suspend fun setSoundEnabled(enabled: Boolean)

    /**
     * Unlike the other members, the sub-DAO accessors are not suspend, so they can be called
     * outside a coroutine.
     */
    fun getThemeDao(): ThemeDao

    suspend fun getKeyboardSettings(): Any?

    suspend fun getTutorialState(): Any?

    suspend fun deleteKeyboard(): Any?

    suspend fun setVibrationEnabled(enabled: Boolean)

    suspend fun getHistory(): Any?

    suspend fun getSetting(): Any?

    suspend fun getPurchaseState(): Any?

    suspend fun getLocales(): Any?

    suspend fun setPremium(premium: Boolean)

    /**
     * Times and counts are passed as Long, and this interface fixes no unit, so every writer and
     * reader must use the same one.
     */
    suspend fun setLastUpdate(time: Long)

    suspend fun setRateShown(shown: Boolean)

    suspend fun getSelectedLanguage(): Any?

    suspend fun clearHistory(): Any?

    fun getLayoutDao(): LayoutDao

    suspend fun getEntries(): Any?

    suspend fun getLanguage(): Any?

    suspend fun getKeyboard(): Any?

    suspend fun getKeyboardTheme(): Any?

    suspend fun getFontStyle(): Any?

    fun getEmojiDao(): EmojiDao

    /**
     * Unlike the setters, deletes return Any?, so they can hand back a result whose meaning
     * depends on the implementation.
     */
    suspend fun deleteEntries(): Any?

    fun getPurchaseDao(): PurchaseDao

    suspend fun setSelectedLanguage(language: String)

    /**
     * The setter takes a Long but this getter returns Any?, so the value read back must be cast
     * again.
     */
    suspend fun getSubscriptionExpiration(): Any?

    suspend fun getPromoCards(): Any?

    suspend fun setSubscriptionExpiration(expiration: Long)

    suspend fun getContent(): Any?

    suspend fun setLaunchCount(count: Long)

    suspend fun getCategories(): Any?

    suspend fun setFontStyle(style: String)

    suspend fun getSections(): Any?

    fun getHistoryDao(): HistoryDao

    suspend fun getCategoryPreview(): Any?

    suspend fun getSectionPreview(): Any?

    suspend fun setTutorialPassed(passed: Boolean)

    suspend fun updateSubscription(id: Long)

    suspend fun getLocalizations(): Any?

    suspend fun getStructure(): Any?

    suspend fun findByFlag(flag: Boolean?): Any?

    suspend fun getCountryCode(): Any?

    suspend fun getAppContent(): Any?

    suspend fun setKeyboardTheme(theme: String)

    suspend fun getLastUpdate(): Any?

    suspend fun getLaunchCount(): Any?

    suspend fun getFirstLaunchTime(): Any?

    suspend fun setStructure(structure: String?)

    suspend fun getRateShown(): Any?

    suspend fun setHasEverBeenActivated(activated: Boolean)

    suspend fun getSoundEnabled(): Any?

    suspend fun deleteOtherSubscription(priority: Int)

    suspend fun getVibrationEnabled(): Any?

    suspend fun getPremiumState(): Any?

    companion object
}
