/*
 * Builds objects by variant for Koin definitions and one coroutine step: the app components, the
 * app DataStore with SharedPreferences migrations, and a purchased-items repository, each from a
 * Koin Scope passed as the first argument, while variant 1 updates coroutine thread state. Callers
 * pick the variant at construction, and the two untyped arguments are cast to what that variant
 * expects.
 */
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
import kotlinx.coroutines.ThreadContextElement
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext

class ComponentFactory(val variant: Int) : (Any?, Any?) -> Any {
    // Variant 1 is kotlinx.coroutines' own updateState step, on its file-private ThreadState.
    @Suppress("UNCHECKED_CAST", "INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    override fun invoke(first: Any?, second: Any?): Any {
        // As a Koin Definition, first is the resolving Scope and second the parameters, which no
        // branch reads.
        when (variant) {
            0 -> {
                val scope = first as Scope
                return AppComponentsImpl(scope.androidContext())
            }
            1 -> {
                // Applies a thread context element and records its previous value in the state.
                val state = first as kotlinx.coroutines.internal.ThreadState
                val element = second as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // append writes the old value and its element at the same index.
                    state.append(element, element.updateThreadContext(state.context))
                }
                return state
            }
            2 -> {
                val scope = first as Scope
                val context = scope.androidContext()
                // DataStore runs these in list order before serving its first data, copying the
                // two SharedPreferences files into the new store.
                val migrations = listOf(
                    SharedPreferencesMigration(scope.androidContext(), "SharedLocalStorage"),
                    SharedPreferencesMigration(scope.androidContext(), "android_abtest_pref_file")
                )
                return PreferenceDataStoreFactory.create(
                    corruptionHandler = null,
                    migrations = migrations,
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = PreferencesFileCreator(context, "app_data_store") as () -> java.io.File
                )
            }
            else -> {
                // Any variant other than 0, 1 or 2 lands here; get throws if no BillingRepository
                // is defined.
                val scope = first as Scope
                return InappItemPurchasedRepositoryImpl(scope.get<BillingRepository>())
            }
        }
    }
}
