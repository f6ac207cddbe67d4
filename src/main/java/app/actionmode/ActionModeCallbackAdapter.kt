/*
 * Bridges the platform's ActionMode.Callback to a SelectionMenuController: each framework callback
 * is forwarded unchanged, and the controller's results are returned as the callback results.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

class ActionModeCallbackAdapter(private val callback: SelectionMenuController) : ActionMode.Callback {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleMenuItem(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.populateMenu(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy()
    }

    /**
     * The controller's answer is returned to the framework as the result of this prepare call.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.prepareMenu()
    }

}
