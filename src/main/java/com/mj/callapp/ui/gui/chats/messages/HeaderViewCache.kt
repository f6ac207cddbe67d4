package com.mj.callapp.ui.gui.chats.messages

import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A simple cache for RecyclerView Header Views.
 *
 * @param T The ViewHolder subclass that will be used to store a previously created Header View.
 */
class HeaderViewCache<T : RecyclerView.ViewHolder>(adapter: StickyHeaderDecoration.HeaderAdapter<T>)  {

    // The adapter set in the constructor.
    private val adapter:StickyHeaderDecoration.HeaderAdapter<T>

    // A map from the header ID to the View that represents it.
    private val viewCache: LongSparseArray<View>

    init {
        this.adapter = adapter
        viewCache = LongSparseArray<View>()
    }

    /**
     * Provides the header View for the provided position, creating, measuring and laying it out
     * on first use.
     *
     * @param recyclerView The RecyclerView for which the header View will be drawn into.
     * @param position The position of an item in the RecyclerView for which a header View is
     * being requested.
     * @return A header View for the provided position of the RecyclerView.
     */
    fun getHeaderView(recyclerView: RecyclerView, position: Int): View {
        // The cache is keyed by header ID, not position. All items in a group share one view,
        // bound once with the position that first requested it. Later changes for that ID are not
        // rebound.
        val key: Long = adapter.getHeaderId(position)
        var header: View? = viewCache.get(key)
        if (header == null) {
            val holder: T = adapter.onCreateViewHolder(recyclerView)
            adapter.onBindHeaderViewHolder(holder, position)
            header = holder.itemView
            val layoutParams: ViewGroup.LayoutParams? = header.getLayoutParams()
            // getChildMeasureSpec below reads width and height from the layout params, so they
            // must be non-null. Missing params default to wrap_content.
            if (layoutParams == null) {
                header.setLayoutParams(
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            // Width is exact, to the RecyclerView width minus its horizontal padding. Height is
            // unspecified, so the header takes its natural height.
            val widthSpec: Int = View.MeasureSpec.makeMeasureSpec(
                recyclerView.getWidth(),
                View.MeasureSpec.EXACTLY
            )
            val heightSpec: Int =
                View.MeasureSpec.makeMeasureSpec(recyclerView.getHeight(), View.MeasureSpec.UNSPECIFIED)
            val childWidth: Int = ViewGroup.getChildMeasureSpec(
                widthSpec,
                recyclerView.getPaddingLeft() + recyclerView.getPaddingRight(), header.getLayoutParams().width
            )
            val childHeight: Int = ViewGroup.getChildMeasureSpec(
                heightSpec,
                recyclerView.getPaddingTop() + recyclerView.getPaddingBottom(), header.getLayoutParams().height
            )
            header.measure(childWidth, childHeight)
            // Laid out at the origin. drawHeader translates the canvas to the real position.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight())
            viewCache.put(key, header)
        }
        return header
    }
}
