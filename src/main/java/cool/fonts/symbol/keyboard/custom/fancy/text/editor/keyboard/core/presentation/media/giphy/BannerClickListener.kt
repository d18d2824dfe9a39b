package cool.fonts.symbol.keyboard.custom.fancy.text.editor.keyboard.core.presentation.media.giphy

import android.view.View
import androidx.fragment.app.Fragment
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.main_screen.MainScreenViewModel2
import org.koin.androidx.viewmodel.ext.android.getViewModel

/** The "join premium" banner of a gallery: asks the gallery's [MainScreenViewModel2] to show premium. */
class BannerClickListener(private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.getViewModel<MainScreenViewModel2>().showPremium()
    }
}
