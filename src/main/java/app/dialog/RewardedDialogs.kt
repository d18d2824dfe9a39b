/*
 * Shows a rewarded-video error dialog whose texts come from an AdErrorDialog's string resources,
 * then widens it to a share of the display. showRewardedErrorDialog inflates the layout, binds the
 * retry and close listeners to the dialog, and shows it. It then passes the dialog's window
 * attributes through widthScaledParams, which measures display width in a different way on each
 * side of API 30.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.ads5.AdErrorDialog
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.R

fun Activity.widthScaledParams(
    baseParams: WindowManager.LayoutParams?,
    widthRatio: Float,
): WindowManager.LayoutParams {
    val displayWidthPx =
        if (Build.VERSION.SDK_INT >= 30) {
            getSystemService(WindowManager::class.java)
                .currentWindowMetrics
                .bounds
                .width()
        } else {
            val metrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels
        }

    return WindowManager.LayoutParams().apply {
        copyFrom(baseParams)
        // Example: a 1080 px display with ratio 0.8 gives 864 px; toInt drops any fraction.
        width = (displayWidthPx * widthRatio).toInt()
    }
}

fun Activity.showRewardedErrorDialog(error: AdErrorDialog) {
    val alertDialog = AlertDialog.Builder(this, R.style.RewardedVideoAlertDialog).create()

    val dialogView = layoutInflater.inflate(R.layout.dialog_rewarded_video_error, null)
    alertDialog.setView(dialogView)

    dialogView.findViewById<TextView>(R.id.tv_title).setText(error.titleResId)
    dialogView.findViewById<TextView>(R.id.tv_description).setText(error.descriptionResId)
    dialogView.findViewById<TextView>(R.id.tv_retry_button).run {
        setText(error.buttonTitleResId)
        setOnClickListener(RetryClickListener(alertDialog))
    }

    dialogView.findViewById<ImageView>(R.id.iv_close_button).setOnClickListener(CloseClickListener(alertDialog))

    // Outside taps leave the dialog open, so the retry and close listeners are the way to close
    // it.
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.show()

    val window = alertDialog.window ?: return
    // The width is applied only after show(); if there is no window, the function returns without
    // resizing.
    window.attributes = widthScaledParams(baseParams = alertDialog.window?.attributes, widthRatio = 0.8f)
}
