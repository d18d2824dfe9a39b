package app.ui.handlers

import android.widget.RadioGroup
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.widgets.presentation.refine.RefineAdapter

/** Hands the checked sort option of the refine list's radio group to the adapter's sort callback. */
class RefineRadioListener(private val adapter: RefineAdapter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        adapter.onSelectSort(checkedId)
    }
}
