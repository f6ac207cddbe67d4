/*
 * Declares what selection logic needs from a chat list: bulk and per-item selection, publishing
 * checked counts, returning selected ids and refreshing rows. ChatListAdapter implements it.
 */
package com.mj.callapp.ui.gui.chats

import androidx.recyclerview.widget.RecyclerView
import com.mj.callapp.ui.model.CallLogEntryUiModel
import io.reactivex.Completable

interface ChatListView {
    fun selectAll(isSelected: Boolean): Completable
    fun clearSelection()
    fun publishAllChecked(isAllChecked: Boolean)
    fun publishCheckedCount(checkedCount: Int)
    fun getSelectedIds(): List<String>
    fun refresh()
    fun getSections2(): List<List<CallLogEntryUiModel>>
    fun onItemClick(pos: Int)
    fun getSelectableCount(): Int
    fun registerDataObserver(adapterDataObserver: RecyclerView.AdapterDataObserver)
    fun enterSelectionMode()
}
