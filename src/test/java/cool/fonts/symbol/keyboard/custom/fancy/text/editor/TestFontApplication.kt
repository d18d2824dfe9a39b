package cool.fonts.symbol.keyboard.custom.fancy.text.editor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Process
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.sessions.SessionLifecycleService
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Robolectric takes this class for the manifest's FontApplication in every test. Android attaches the
 * application, then installs the manifest's content providers (androidx.startup's, whose initializers
 * start Koin, Firebase and the process setup), then creates receivers only as broadcasts come, and binds
 * the manifest's services. Robolectric installs no provider and constructs every manifest receiver right
 * after attaching the application, so the provider is installed here, on attach; Room's invalidation
 * service and Firebase Sessions' lifecycle service are handed to bindService.
 */
class TestFontApplication : FontApplication() {

    @OptIn(ExperimentalRoomApi::class)
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // As Android's makeApplication does before it installs providers: the package knows its application.
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(base, "mPackageInfo"), "mApplication", this)
        val room = ComponentName(this, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(Intent().setComponent(room), room, binder)
        val sessions = ComponentName(this, SessionLifecycleService::class.java)
        val sessionsBinder = Robolectric.setupService(SessionLifecycleService::class.java).onBind(Intent())
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(
            // As Firebase Sessions binds it: its action is the process id, its package the app's.
            Intent().setComponent(sessions).setAction(Process.myPid().toString()).setPackage(packageName), sessions, sessionsBinder)
        // A new app in every test: androidx.startup, Koin and Firebase keep the previous test's in statics.
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        stopKoin()
        FirebaseApp.clearInstancesForTest()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
    }
}
