/*
 * Same forwarding as the plain adapter, plus a content rectangle for floating action modes on API
 * 23 and later. The framework asks for that rectangle through onGetContentRect, and the answer
 * comes from the controller's current rect, so updating rect moves where the toolbar anchors.
 */
package app.actionmode

import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.annotation.RequiresApi

@RequiresApi(Build.VERSION_CODES.M)
class ActionModeCallbackWrapper(private val callback: SelectionMenuController) : ActionMode.Callback2() {

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return callback.handleMenuItem(mode, item)
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.populateMenu(mode, menu)
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        callback.onDestroy()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
        val rect = callback.rect
        // Nothing is written when outRect is null. Each edge goes through toInt, so a fractional
        // edge such as 10.7 truncates toward zero, to 10.
        outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return callback.prepareMenu()
    }

}
