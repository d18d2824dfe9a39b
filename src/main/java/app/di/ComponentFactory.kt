package app.di

import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.billing2.BillingRepository
import app.datastore.PreferencesFileCreator
import app.di2.AppComponentsImpl
import inapp.InappItemPurchasedRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

/**
 * variant picks what invoke builds. Variants 0, 2 and the fallback read first as the Koin Scope.
 * Only variant 1 uses second.
 */
class ComponentFactory(val variant: Int) : (Any?, Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any {
        when (variant) {
            0 -> {
                val scope = first as Scope
                return AppComponentsImpl(scope.androidContext())
            }
            1 -> {
                // Applies a thread context element and records its previous value in the state.
                val state = first as i50.h0_2
                val element = second as CoroutineContext.Element
                // Elements of any other type return the state unchanged.
                if (element is d50.o2_2<*>) {
                    val oldValue = element.K0(state.a)
                    // b and c are written at the same index d, pairing each result with its
                    // element. Both arrays must have a free slot at d.
                    val index = state.d
                    state.b[index] = oldValue
                    state.d = index + 1
                    state.c[index] = element as d50.o2_2<Any?>
                }
                return state
            }
            2 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // Data from these two SharedPreferences files is moved into the store on its first
                // access.
                val migrations = listOf(
                    SharedPreferencesMigration(scope.androidContext(), "SharedLocalStorage"),
                    SharedPreferencesMigration(scope.androidContext(), "android_abtest_pref_file")
                )
                return PreferenceDataStoreFactory.create(
                    corruptionHandler = null,
                    migrations = migrations,
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = PreferencesFileCreator(context, "app_data_store")
                )
            }
            else -> {
                // Any variant other than 0 to 2 lands here, so an unknown variant builds the
                // purchase repository instead of failing.
                val scope = first as Scope
                return InappItemPurchasedRepositoryImpl(scope.get<BillingRepository>())
            }
        }
    }
}
