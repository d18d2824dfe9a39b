/*
 * Takes a Uri and a string; callers must cast the Any? result.
 */
package app.state

import android.net.Uri

interface UriHandler {
    suspend fun handleUri(isUnlocking: Uri, fakeVarName: String): Any?
}
