// Stands in for the dotLottie player view (com.lottiefiles.dotlottie.core.widget.DotLottieAnimation),
// which no registry here serves: it plays through Lottie's own view (com.airbnb.android:lottie) and
// has only the members the keyboard calls.
package com.lottiefiles.dotlottie.core.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.lottiefiles.dotlottie.core.util.DotLottieEventListener

class DotLottieAnimation @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LottieAnimationView(context, attrs) {

    fun addEventListener(listener: DotLottieEventListener) {
        addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                listener.onComplete()
            }
        })
    }
}
