package app.consent

/**
 * Returns isEnable unchanged and never actually suspends, despite the suspend modifier.
 */
internal suspend fun syncFirebaseRemoteConfigLambda(isEnable: Boolean): Boolean {
    return isEnable
}
