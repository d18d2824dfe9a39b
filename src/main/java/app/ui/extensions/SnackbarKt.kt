package app.ui.extensions

import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.appsflyer.R
import com.google.android.material.snackbar.Snackbar
import android.widget.TextView

/* Snackbar anchored to [anchorView] which keeps its bottom margin when window insets are applied */
internal fun makeSnackbar(
    container: ConstraintLayout,
    anchorView: Guideline,
    @StringRes message: Int,
    @StringRes actionTextRes: Int?,
    doOnAction: (() -> Unit)?
): Snackbar {
    val snackbar = Snackbar.make(container, container.resources.getText(message), Snackbar.LENGTH_LONG)
    snackbar.setAnchorView(anchorView)
    if (actionTextRes != null) {
        snackbar.setAction(actionTextRes, ResolveThemeContinuation(doOnAction))
    }
    // Grab bottom margin from the existing snackbar view layout params
    val bottomMargin = (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.bottomMargin ?: 0
    // The listener gets the margin read before any insets, a fixed base that is zero when the
    // params carry no margins.
    snackbar.view.setOnApplyWindowInsetsListener(SnackbarInsetsListener(bottomMargin))
    // Lets long messages wrap to at most five lines.
    snackbar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 5
    return snackbar
}
