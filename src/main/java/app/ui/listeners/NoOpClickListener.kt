/*
 * Click listener whose onClick does nothing for any view.
 */
package app.ui.listeners

import android.view.View

class NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
