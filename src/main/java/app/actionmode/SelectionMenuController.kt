/*
 * Builds and handles a text-selection action menu offering copy, paste, cut and select all. Menu
 * items exist only for callbacks set before the menu is created. A click on a known item runs its
 * callback and ends the action mode. The rect field supplies the anchor area that the Callback2
 * wrapper reports.
 */
package app.actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import s.MuteMicrophoneStateCallback

class SelectionMenuController(
        var rect: MuteMicrophoneStateCallback = MuteMicrophoneStateCallback.zero,
        var onCopyRequested: (() -> Unit)? = null,
        var onPasteRequested: (() -> Unit)? = null,
        var onCutRequested: (() -> Unit)? = null,
        var onSelectAllRequested: (() -> Unit)? = null
) {

    companion object {
        private const val ID_COPY = 0
        private const val ID_PASTE = 1
        private const val ID_CUT = 2
        private const val ID_SELECT_ALL = 3
    }

    /**
     * A null item throws here. An unknown id returns false and leaves the mode open. A known id
     * finishes the mode even when its callback was cleared after the menu was built.
     */
    fun handleMenuItem(mode: ActionMode?, item: MenuItem?): Boolean {
        when (item!!.itemId) {
            ID_COPY -> onCopyRequested?.invoke()
            ID_PASTE -> onPasteRequested?.invoke()
            ID_CUT -> onCutRequested?.invoke()
            ID_SELECT_ALL -> onSelectAllRequested?.invoke()
            else -> return false
        }
        mode?.finish()
        return true
    }

    fun populateMenu(mode: ActionMode?, menu: Menu?): Boolean {
        // Both arguments must be non-null, or IllegalArgumentException is thrown before any item
        // is added.
        requireNotNull(menu)
        requireNotNull(mode)
        // Only actions with a handler are shown; item order follows the item ids
        if (onCopyRequested != null) {
            // Item order equals the id, so with all four handlers set the order is copy 0, paste
            // 1, cut 2, select all 3. Show-as-action 1 is SHOW_AS_ACTION_IF_ROOM.
            menu.add(0, ID_COPY, ID_COPY, android.R.string.copy).setShowAsAction(1)
        }
        if (onPasteRequested != null) {
            menu.add(0, ID_PASTE, ID_PASTE, android.R.string.paste).setShowAsAction(1)
        }
        if (onCutRequested != null) {
            menu.add(0, ID_CUT, ID_CUT, android.R.string.cut).setShowAsAction(1)
        }
        if (onSelectAllRequested != null) {
            menu.add(0, ID_SELECT_ALL, ID_SELECT_ALL, android.R.string.selectAll).setShowAsAction(1)
        }
        return true
    }

    /**
     * False tells the framework the menu was not changed in the prepare step.
     */
    fun prepareMenu(): Boolean {
        return false
    }

    fun onDestroy() {

    }

}
