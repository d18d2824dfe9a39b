package cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.listener

import android.view.View
import android.widget.AdapterView

/** Hands a spinner's selected row (its view and position) to [onSelected]; no selection does nothing. */
class SpinnerItemSelectedListener(
    private val onSelected: (View?, Int) -> Unit
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        onSelected(view, position)

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
