/*
 * Click listener that hides whichever view was clicked by setting it GONE.
 */
package onboarding.ui

import android.view.View
import androidx.core.view.isVisible

class HideViewOnClickListener: View.OnClickListener {

    override fun onClick(v: View) {
        v.isVisible = false
    }

}
