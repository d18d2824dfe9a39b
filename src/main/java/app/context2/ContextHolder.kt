/*
 * Holds a Context in an object typed as OnItemClick10Action.
 */
package app.context2

import android.content.Context

class ContextHolder(val context: Context): OnItemClick10Action {
}
