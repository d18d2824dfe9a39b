package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.theme.category_items

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** A screen's back button: goes back one step in the fragment's navigation graph. */
class BackClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().popBackStack()
    }
}
