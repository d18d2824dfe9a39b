/*
 * Turns fragment and activity lifecycle events into NavigationState values sent through the
 * collector. Creating an activity registers a NavHostAttachListener on its support fragment
 * manager; through it, attaches and back stack changes inside nav hosts reach updateScreenState.
 * The last state is kept, sent again on start, and replaced in the stream by NavigationNone on
 * stop. Only AppCompatActivity instances are handled.
 */
package app.screen.tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import actions.ActionTarget as BannerFragment
import app.actions.NavigationFlowCollector
import app.actions.NavigationState
import actions.ActionHandler as StartFragment
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

internal class ScreenStateActivityCallback(
    val screenStateEmitter: NavigationFlowCollector,
) : Application.ActivityLifecycleCallbacks {
    private val childFragmentListener = NavHostAttachListener(this)
    /**
     * Weak so a destroyed activity can be collected; refreshed on create and resume so emissions
     * run in the current activity's scope.
     */
    private var activityRef: WeakReference<Activity> = WeakReference(null)
    private var screenState: NavigationState = NavigationState.NavigationNone
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        activityRef = WeakReference(activity)
        val fragmentManager: FragmentManager = (activity as? AppCompatActivity)
            ?.supportFragmentManager ?: return

        fragmentManager.addFragmentOnAttachListener(childFragmentListener)
    }

    override fun onActivityDestroyed(activity: Activity) {
        val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
        fragmentManager?.removeFragmentOnAttachListener(childFragmentListener)
    }

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStarted(activity: Activity) {
        val activityCompat = (activity as? AppCompatActivity)?:return

        // Sends the remembered state again, so returning to a stopped screen reports it without
        // any fragment attaching.
        activityCompat.lifecycleScope.launch {
            screenStateEmitter.emit(screenState)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        val activityCompat = (activity as? AppCompatActivity)?:return
        // Only the stream gets NavigationNone; screenState keeps its value for the next start.
        activityCompat.lifecycleScope.launch {
            screenStateEmitter.emit(NavigationState.NavigationNone)
        }
    }

    internal fun updateScreenState(fragment: Fragment) {
        // Checked in order, so a fragment of both types maps to NavigationBanner; any other
        // fragment maps to NavigationMain.
        val newState = when (fragment) {
            is BannerFragment -> NavigationState.NavigationBanner
            is StartFragment -> NavigationState.NavigationStart
            else -> NavigationState.NavigationMain
        }
        // Stored before the activity check, so the state survives even when no live activity can
        // emit it now.
        screenState = newState
        val activityCompat = (activityRef.get() as? AppCompatActivity)?:return

        activityCompat.lifecycleScope.launch {
            screenStateEmitter.emit(newState)
        }
    }

    class NavHostDestroyObserver(
        private val fragmentManager: FragmentManager,
        private val fragmentTrackingListener: FragmentTrackingListener,
        private val backStackListener: BackStackTopListener,
        private val fragment: Fragment
    ) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            fragmentManager.removeFragmentOnAttachListener(fragmentTrackingListener)
            fragmentManager.removeOnBackStackChangedListener(backStackListener)
            // Removes itself too, so the observer holds no references after the host is destroyed.
            fragment.lifecycle.removeObserver(this)
        }
    }
}
