package callbacks

import android.view.View

/**
 * Reports the bound user theme as a pair of category id then preview id, read when the click
 * happens.
 */
class UserThemePreviewClickListener(
    private val callback: (String, String) -> Unit,
    private val holder: ThemeListAdapter.UserThemePreviewViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val item = holder.itemModel
        callback(item.getCategoryId(), item.previewId)
    }
}
