// Stands in for the dotLottie player's event listener (com.lottiefiles.dotlottie.core.util
// .DotLottieEventListener), which no registry here serves: only the callback the keyboard uses.
package com.lottiefiles.dotlottie.core.util

interface DotLottieEventListener {
    /** The animation played to its end. */
    fun onComplete()
}
