/*
 * Builds a HomeNavBinding by finding the required views in the fragment's view in a fixed, nested
 * order. missingId moves to each id just before it is looked up, so the exception names the first
 * view not found. The root view itself serves as the content layout.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.tabs

import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.ui.binding2.HomeNavBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

class MainTabsContainerFragmentBinder : (Fragment) -> HomeNavBinding {
    override fun invoke(receiver: Fragment): HomeNavBinding {
        // requireView throws IllegalStateException when the fragment has no view, so the binder
        // may only run between onCreateView and onDestroyView.
        val rootView = receiver.requireView()
        // Id of the view checked last; reported when it is missing
        var missingId = R.id.bottomNavigationView
        val bottomNavigationView = rootView.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        if (bottomNavigationView != null) {
            // Unchecked cast: a root of another type fails here with ClassCastException, not the
            // missing-view message.
            val contentLayout = rootView as ConstraintLayout
            missingId = R.id.localFragmentsContainer
            val localFragmentsContainer = rootView.findViewById<FragmentContainerView>(R.id.localFragmentsContainer)
            if (localFragmentsContainer != null) {
                missingId = R.id.overlapSpace
                if (rootView.findViewById<Space>(R.id.overlapSpace) != null) {
                    missingId = R.id.stripBannerContainer
                    val stripBannerContainer = rootView.findViewById<FrameLayout>(R.id.stripBannerContainer)
                    if (stripBannerContainer != null) {
                        missingId = R.id.stripBannerText
                        if (rootView.findViewById<TextView>(R.id.stripBannerText) != null) {
                            return HomeNavBinding(
                                contentLayout,
                                bottomNavigationView,
                                contentLayout,
                                localFragmentsContainer,
                                stripBannerContainer,
                            )
                        }
                    }
                }
            }
        }
        // Example: if stripBannerContainer is found but stripBannerText is not, missingId is
        // R.id.stripBannerText, and the message ends with that id's full resource name, such as
        // package:id/stripBannerText.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId),
        )
    }
}
