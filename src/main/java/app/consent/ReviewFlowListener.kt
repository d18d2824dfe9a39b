/*
 * Handles the result of an in-app review info request. On success it launches the Play review flow
 * on the given activity. On failure it logs the task's exception.
 */
package app.consent

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.activity.MainActivity
import logging.AppLogger

class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: MainActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>): Unit = reviewManager.run {
        if (task.isSuccessful) {
            val reviewInfo = task.result
            val flow = launchReviewFlow(activity, reviewInfo)
            // The completion result is ignored, because the Play review API does not report
            // whether the user left a review.
            flow.addOnCompleteListener { }
        } else {
            AppLogger.error("[InappReview] request review flow failed with ${task.exception}")
        }
    }
}
