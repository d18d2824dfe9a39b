/*
 * Action mode callback whose onCreateActionMode returns false, which in Android aborts the mode,
 * so no action mode menu appears where it is set.
 */
package app.fonts.dressing

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

object NoOpActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}
