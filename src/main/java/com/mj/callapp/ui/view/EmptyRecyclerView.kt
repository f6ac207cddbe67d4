package com.mj.callapp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * RecyclerView that shows [emptyView] while its adapter has no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyleAttr: Int = -1,
        @StyleRes defStyleRes: Int = 0)
    : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The view to show when the adapter is empty.
     */
    var emptyView: View? = null
        set(emptyView) {
            field = emptyView
            checkIfEmpty()
        }

    /**
     * Emits empty state changes.
     */
    val emptyStateSubject = PublishSubject.create<Boolean>()

    internal val observer = object : RecyclerView.AdapterDataObserver() {
        // Full-change and item-range insert or remove notifications re-check emptiness.
        override fun onChanged() {
            super.onChanged()
            checkIfEmpty()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkIfEmpty()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkIfEmpty()
        }
    }

    /**
     * Publishes the empty state and shows or hides the empty view.
     */
    internal fun checkIfEmpty() {
        Timber.d("checkIfEmpty()")
        // Without an adapter the list counts as empty.
        val emptyViewVisible: Boolean = (getAdapter()?.getItemCount() ?: 0) <= 0
        // Called on every check, even when the state is unchanged.
        emptyStateSubject.onNext(emptyViewVisible)
        if (emptyView!=null) {
            emptyView!!.visibility = if (emptyViewVisible) View.VISIBLE else View.GONE
        }
    }
    /**
     * Moves the data observer from the old adapter to the new one.
     */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        val oldAdapter = getAdapter()
        // Unregister before replacing, so the old adapter no longer drives this view.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer)
        }
        super.setAdapter(adapter)
        // Register on the new adapter and update the empty view for its current contents.
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }
}
