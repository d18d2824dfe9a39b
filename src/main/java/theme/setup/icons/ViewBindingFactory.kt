/*
 * Builds the icons tab binding from a fragment's existing view by looking up its four required
 * children. The lookups run in a fixed order, and the first absent view ends the search with an
 * exception naming that view's resource.
 */
package theme.setup.icons

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R
import app.ui.binding2.FragmentThemeSetupIconsTabBinding
import androidx.viewbinding.ViewBindings

class ViewBindingFactory : Function1<Fragment, FragmentThemeSetupIconsTabBinding> {

    override fun invoke(fragment: Fragment): FragmentThemeSetupIconsTabBinding {
        // requireView throws IllegalStateException when the fragment's view has not been created
        // yet.
        val view: View = fragment.requireView()
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.iconsList
        // Each step moves missingId to the next id before its lookup, so on failure it holds the
        // first view that was not found.
        val iconsList = ViewBindings.findChildViewById<View>(view, R.id.iconsList) as RecyclerView?
        if (iconsList != null) {
            missingId = R.id.loader
            val loader = ViewBindings.findChildViewById<View>(view, R.id.loader) as LottieAnimationView?
            if (loader != null) {
                missingId = R.id.unlockAllCard
                val unlockAllCard = ViewBindings.findChildViewById<View>(view, R.id.unlockAllCard) as MaterialCardView?
                if (unlockAllCard != null) {
                    missingId = R.id.unlockAllText
                    val unlockAllText = ViewBindings.findChildViewById<View>(view, R.id.unlockAllText) as TextView?
                    if (unlockAllText != null) {
                        // The root view must be a ConstraintLayout, otherwise this cast throws
                        // ClassCastException.
                        return FragmentThemeSetupIconsTabBinding(
                            view as ConstraintLayout,
                            iconsList,
                            loader,
                            unlockAllCard,
                            unlockAllText,
                            unlockAllText
                        )
                    }
                }
            }
        }
        // missingId always holds one of the four R.id values, so the name lookup resolves to an
        // existing resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
