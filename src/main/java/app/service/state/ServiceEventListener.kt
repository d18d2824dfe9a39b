package app.service.state

interface ServiceEventListener {

    /**
     * A suspending call whose result may be null, so callers must handle null.
     */
    suspend fun onEvent(): Any?

}
