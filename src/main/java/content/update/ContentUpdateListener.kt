package content.update

import app.fonts.util.h1_2

interface ContentUpdateListener {
    /**
     * This flow exposes the current update state next to the control actions.
     */
    val statusFlow: h1_2<UpdateState>
    
    fun clear()
    
    fun retry()
    
    fun cancel()
    
    fun start()
    
    fun pause()
}
