/*
 * WeakReference subtype that adds nothing beyond the referent-taking constructor.
 */
package app.compose.renderers

import java.lang.ref.WeakReference

class WeakValueRef<T>(referent: T)
  : WeakReference<T>(referent)
