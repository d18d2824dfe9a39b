/*
 * Pairs an installation id with its auth token; either may be null.
 */
package firebase.crashlytics

data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
