package app.datastore2

import androidx.datastore.preferences.core.stringPreferencesKey
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Two wrappers for the same name share one store: what one writes, the other reads. */
@RunWith(RobolectricTestRunner::class)
class JavaDataStorageTest {

    @Test
    fun twoWrappersForOneNameShareTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val key = stringPreferencesKey("k")
        JavaDataStorage(app, "java_data_storage_test").editSync { it[key] = "v" }
        assertEquals("v", JavaDataStorage(app, "java_data_storage_test").getAllSync()[key])
    }
}
