package coins

// Zero-arg function returning System.currentTimeMillis().
internal object CurrentTimeMillisFunction : () -> Long {
    /**
     * This is wall-clock time, so it shifts when the device clock is changed.
     */
    override fun invoke(): Long = System.currentTimeMillis()
}
