package extensions

import android.view.View
import app.ui.extensions.addTabSelectedListener
import app.ui.extensions.applyBottomInsets
import app.ui.extensions.applyTopInsets
import com.google.android.material.tabs.TabLayout

/** Pads the screen's root by the navigation bar at its bottom (KeyboardSettingsRootFragment). */
fun applyInsets(view: View) = view.applyBottomInsets()

/** Pads the screen's toolbar by the status bar at its top. */
fun applyToolbarInsets(view: View) = view.applyTopInsets()

/** Hands the position of each tab the user (or the code) selects to [action]. */
fun doOnTabSelected(tabLayout: TabLayout, action: (Int) -> Unit) = tabLayout.addTabSelectedListener { action(it.position) }
