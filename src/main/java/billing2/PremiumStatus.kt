package billing2

public enum class PremiumStatus {
	
	UNDEFINED,
	
	PREMIUM,
	
	FAKE_PREMIUM,
	
	NOT_PREMIUM,
	;
	
	/**
	 * @return `true` for [PREMIUM] and [FAKE_PREMIUM].
	 */
	public fun isPremium(): Boolean {
		// UNDEFINED counts as not premium, the same as NOT_PREMIUM.
		return this == PREMIUM || this == FAKE_PREMIUM
	}
}
