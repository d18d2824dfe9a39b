/*
 * Supplies unlock requirements read from the content DAO. Three overrides each return one stored
 * required amount, and the period method turns the stored unlocked hours into a display amount
 * plus a singular or plural unit string.
 */
package app.data.rewarded

import app.dao.ContentDao
import app.loader.UserDataRepository
import app.state.UnlockingPeriod

class UnlockContentParamsRepositoryImpl(
    val appPreferenceStorage: ContentDao,
) : UserDataRepository {
    /**
     * Returns the unicode-fonts amount; the next two return the content and widget amounts.
     */
    override suspend fun loadUserData(): Int {
        return appPreferenceStorage.getUnicodeFontsRequiredAmount()
    }

    override suspend fun saveUserData(): Int {
        return appPreferenceStorage.getUnlockContentRequiredAmount()
    }

    override suspend fun clearUserData(): Int {
        return appPreferenceStorage.getUnlockWidgetRequiredAmount()
    }

    override suspend fun getUnicodeFontsUnlockingPeriod(): UnlockingPeriod {
        val expiredHours = appPreferenceStorage.getUnicodeFontsUnlockedPeriodHours()
        // Whole hours below a day, whole days below a week, whole weeks otherwise.
        return when {
            // Anything under 24, zero included, stays in hours, and only exactly 1 takes the
            // singular string.
            expiredHours < 24 ->
                UnlockingPeriod(
                    amount = expiredHours,
                    timeUnitStringResId = PeriodUnit.Hour.let { period ->
                        if (expiredHours == 1) period.singularResId else period.pluralResId
                    }
                )

            // Integer division truncates, so 50 hours gives 2 days and 47 gives 1 day (singular).
            // From 168 hours on it switches to weeks: 400 gives 400/24=16, then 16/7=2 weeks.
            expiredHours / 24 < 7 ->
                UnlockingPeriod(
                    amount = expiredHours / 24,
                    timeUnitStringResId = PeriodUnit.Day.let { period ->
                        if (expiredHours / 24 == 1) period.singularResId else period.pluralResId
                    }
                )

            else ->
                UnlockingPeriod(
                    amount = expiredHours / 24 / 7,
                    timeUnitStringResId = PeriodUnit.Week.let { period ->
                        if (expiredHours / 24 / 7 == 1) period.singularResId else period.pluralResId
                    }
                )
        }
    }
}
