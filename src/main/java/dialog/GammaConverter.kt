package dialog

/**
 * The screen-brightness slider's gamma space (as Android's Settings shows it): a gamma value in
 * GAMMA_SPACE_MIN..GAMMA_SPACE_MAX is shown as its share of that range.
 */
object GammaConverter {
    const val GAMMA_SPACE_MIN = 0
    const val GAMMA_SPACE_MAX = 65535

    /** 0f..1f for a gamma value; 32767.5 gives 0.5. */
    fun toPercent(gamma: Float): Float =
        ((gamma - GAMMA_SPACE_MIN) / (GAMMA_SPACE_MAX - GAMMA_SPACE_MIN)).coerceIn(0f, 1f)
}
