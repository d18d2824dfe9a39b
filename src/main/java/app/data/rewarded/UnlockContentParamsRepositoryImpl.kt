package app.data.rewarded

import app.dao.ContentDao
import app.loader.UserDataRepository
import app.state.UnlockingPeriod

class UnlockContentParamsRepositoryImpl(
    val appPreferenceStorage: ContentDao,
) : UserDataRepository {
    override suspend fun loadUserData(): Any {
        return appPreferenceStorage.getUserData()
    }

    override suspend fun saveUserData(): Any {
        return appPreferenceStorage.getLatestVersion()
    }

    override suspend fun clearUserData(): Any {
        return appPreferenceStorage.getAllFonts()
    }

    override suspend fun getUnicodeFontsUnlockingPeriod(): UnlockingPeriod {
        // Units grow by whole steps, so a value such as 30 hours is shown as 1 day.
        val expiredHours = appPreferenceStorage.getExpired().toInt()
        // Whole hours below a day, whole days below a week, whole weeks otherwise.
        return when {
            // Zero and negative hour counts also land here and take the plural resource.
            expiredHours < 24 ->
                UnlockingPeriod(
                    timePeriod = expiredHours,
                    unit = PeriodUnit.Hour.let { period ->
                        if (expiredHours == 1) period.singularResId else period.pluralResId
                    }
                )

            // Integer division truncates. For example, 47 hours gives 1 day, and 200 hours gives 8
            // days, so it falls through to weeks as 200 / 24 / 7 = 1.
            expiredHours / 24 < 7 ->
                UnlockingPeriod(
                    timePeriod = expiredHours / 24,
                    unit = PeriodUnit.Day.let { period ->
                        if (expiredHours / 24 == 1) period.singularResId else period.pluralResId
                    }
                )

            else ->
                UnlockingPeriod(
                    timePeriod = expiredHours / 24 / 7,
                    unit = PeriodUnit.Week.let { period ->
                        if (expiredHours / 24 / 7 == 1) period.singularResId else period.pluralResId
                    }
                )
        }
    }
}
