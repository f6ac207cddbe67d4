/*
 * Tracks multi-select state for a chat list, keeping a selection per string id or per group of
 * call log entries alongside one shared running count. Changes pass through setIdSelected or
 * setGroupSelected into setItemSelected. That method adjusts the count, publishes it and the
 * all-checked flag to the ChatListView, then forwards the click. A data observer registered at
 * construction recomputes the all-checked flag whenever the adapter's contents change. Toggling
 * only has an effect after setSelectionEnabled(true).
 */
package com.mj.callapp.ui.gui.chats

import androidx.collection.ArrayMap
import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.ui.model.CallLogEntryUiModel
import timber.log.Timber

class ChatSelectionManager(private val adapter: ChatListView) {

    private var selectionEnabled = false
    /**
     * Shared by id and group selections. It moves by one per effective change and is reset by the
     * clear methods or by setSelectedCount.
     */
    private var selectedCount = 0
    /**
     * Maps each id to its last set state; false entries stay in the map and are filtered out when
     * read.
     */
    private val selectedIds = ArrayMap<String, Boolean>()
    /**
     * Keys are whole lists, so lookups rely on the lists' structural equality.
     */
    private val selectedGroups = ArrayMap<List<CallLogEntryUiModel>, Boolean>()

    init {
        // Re-evaluate the "all checked" state whenever the adapter's data changes.
        adapter.registerDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = onAdapterDataChanged(this@ChatSelectionManager)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                onAdapterDataChanged(this@ChatSelectionManager)

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                onAdapterDataChanged(this@ChatSelectionManager)

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
                onAdapterDataChanged(this@ChatSelectionManager)
        })
    }

    private fun updateSelectionState() {
        Timber.d("checked item count is" + this.selectedCount)
        Timber.d("selectable item count is" + this.adapter.getSelectableCount())
        // All checked once the count reaches the selectable count, e.g. 3 of 3. The >= also covers
        // a count above it, and an empty list with 0 selected counts as all checked.
        val allChecked = this.selectedCount >= this@ChatSelectionManager.adapter.getSelectableCount()
        adapter.publishAllChecked(allChecked)
    }

    private fun setItemSelected(position: Int, selected: Boolean) {
        if (selected) {
            this.selectedCount += 1
            adapter.publishCheckedCount(selectedCount)
            updateSelectionState()
        } else {
            this.selectedCount -= 1
            adapter.publishCheckedCount(selectedCount)
            updateSelectionState()
        }
        // The click is forwarded only after the new count and the all-checked flag are published.
        adapter.onItemClick(position)
    }

    fun clearSelectedGroups() {
        Timber.d("clearSelections()")
        // The map is cleared only when the count is positive, but the adapter refreshes either
        // way.
        if (this.selectedCount > 0) {
            this.selectedGroups.clear()
            this.selectedCount = 0
            adapter.publishCheckedCount(0)
        }
        adapter.refresh()
    }

    fun clearSelectedIds() {
        Timber.d("clearSelections()")
        if (this.selectedCount > 0) {
            this.selectedIds.clear()
            this.selectedCount = 0
            adapter.publishCheckedCount(0)
        }
        adapter.refresh()
    }

    fun getSelectedGroups(): List<List<CallLogEntryUiModel>> =
        this.selectedGroups.filter { it.value }.keys.toList()

    fun getSelectedIds(): List<String> = this.selectedIds.filter { it.value }.keys.toList()

    fun isSelectionEnabled(): Boolean = this.selectionEnabled

    fun isIdSelected(id: String): Boolean = this.selectedIds[id] ?: false

    fun isGroupSelected(id: List<CallLogEntryUiModel>): Boolean = this.selectedGroups[id] ?: false

    /**
     * Overrides the running count without touching either map, then publishes it and the
     * all-checked flag.
     */
    fun setSelectedCount(count: Int) {
        this.selectedCount = count
        adapter.publishCheckedCount(count)
        updateSelectionState()
    }

    fun setSelectionEnabled(enabled: Boolean) {
        this.selectionEnabled = enabled
    }

    fun setIdSelected(position: Int, id: String, value: Boolean, notify: Boolean) {
        val wasSelected: Boolean = isIdSelected(id)
        this.selectedIds.put(id, value)
        // Only a real change with notify set moves the count. With notify false the map is updated
        // silently, and setting true over true leaves the count alone.
        if (wasSelected != value && notify) {
            setItemSelected(position, value)
        }
    }

    fun setGroupSelected(
        position: Int,
        id: List<CallLogEntryUiModel>,
        value: Boolean,
        notify: Boolean
    ) {
        val wasSelected: Boolean = isGroupSelected(id)
        this.selectedGroups.put(id, value)
        if (wasSelected != value && notify) {
            setItemSelected(position, value)
        }
    }

    /**
     * Returns true when the toggle was applied; when selection is disabled it changes nothing and
     * returns false.
     */
    fun toggleIdSelection(position: Int, id: String): Boolean =
        if (this.selectionEnabled) {
            setIdSelected(position, id, !isIdSelected(id), true)
            true
        } else {
            false
        }

    fun toggleGroupSelection(position: Int, id: List<CallLogEntryUiModel>): Boolean =
        if (this.selectionEnabled) {
            setGroupSelected(position, id, !isGroupSelected(id), true)
            true
        } else {
            false
        }

    companion object {

        /**
         * Called from the data observer, so each insert, remove, move or full change re-evaluates
         * the all-checked flag.
         */
        fun onAdapterDataChanged(selectionManager: ChatSelectionManager) =
            selectionManager.updateSelectionState()
    }

}
