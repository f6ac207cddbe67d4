package com.mj.callapp.ui.gui.chats.messages

import android.graphics.Canvas
import android.graphics.Rect
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

/**
 * An [RecyclerView.ItemDecoration] that draws sticky headers in a RecyclerView with a LinearLayoutManager.
 * Items are grouped under a header by the IDs returned from [HeaderAdapter.getHeaderId].
 */
class StickyHeaderDecoration<T : RecyclerView.ViewHolder>(adapter: HeaderAdapter<T>) :
    RecyclerView.ItemDecoration() {

    private val adapter: HeaderAdapter<T>
    private val headerCache: HeaderViewCache<T>
    /**
     * Scratch rect shared by drawHeader and setHeaderOffsets. Each caller overwrites all four
     * sides before reading it.
     */
    private val clipBounds: Rect
    private val headerMargins: Rect
    /**
     * Bounds reused across frames, keyed by adapter position. Entries are only added, so the map
     * grows with each position that has drawn a header.
     */
    private val headerRects: SparseArray<Rect>

    /**
     * @param adapter The Adapter which implements the [HeaderAdapter] interface.
     */
    init {
        this.adapter = adapter
        headerCache = HeaderViewCache(adapter)
        clipBounds = Rect()
        headerMargins = Rect()
        headerRects = SparseArray()
    }

    /**
     * Draws the header View to the screen at the given offset.
     *
     * @param recyclerView The RecyclerView to draw the header on.
     * @param canvas The Canvas to draw the header with.
     * @param header The View to draw.
     * @param offset The offset for where to draw the header View.
     */
    private fun drawHeader(recyclerView: RecyclerView, canvas: Canvas, header: View, offset: Rect) {
        // Paired with restore so the clip and translation do not affect later decorations or child
        // drawing.
        canvas.save()
        if (recyclerView.layoutManager!!.clipToPadding) {
            calculateClipRect(clipBounds, recyclerView, header)
            canvas.clipRect(clipBounds)
        }
        // The header was laid out at (0, 0) by the cache, so translating the canvas is what places
        // it at offset.
        canvas.translate(offset.left.toFloat(), offset.top.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Determines if an item in the list should have a header that is different than the item in the
     * list that precedes it (or follows it, for a reverse layout).
     *
     * @param position The location of the item of interest in the list.
     * @return True, if the item at the specified position is the first one or has a different header
     * than its neighbouring item in the list, otherwise false.
     */
    private fun shouldDrawHeader(position: Int, isReverseLayout: Boolean): Boolean {
        return if (isInvalidPosition(position)) {
            false
        } else {
            val headerId = adapter.getHeaderId(position)
            Timber.d("headerID:  $headerId")
            // The neighbour is the previous index normally and the next index in reverse layout.
            // With header IDs [A, A, B], position 2 compares B with A and gets a header.
            val nextItemPosition = position + if (isReverseLayout) 1 else -1
            val nextItemHeader = if (!isInvalidPosition(nextItemPosition)) {
                adapter.getHeaderId(nextItemPosition)
            } else {
                -1L
            }
            // The edge item (0, or itemCount - 1 when reversed) always gets a header, even if its
            // ID is negative.
            position == (if (isReverseLayout) adapter.getItemCount() - 1 else 0) || headerId != nextItemHeader
        }
    }

    /**
     * Determines if the header for the list item at the specified adapter position is stuck: the
     * item's top is at or above its top margin and the item has a header ID of 0 or more.
     *
     * @return True, if the header of the item should be drawn as stuck, false otherwise.
     */
    private fun isHeaderStuck(itemView: View, position: Int): Boolean {
        getMargins(headerMargins, itemView)
        // With a top margin of 8, an item whose top has scrolled to 5 counts as stuck. Negative
        // header IDs are never stuck.
        return itemView.top <= headerMargins.top && adapter
                .getHeaderId(position) >= 0
    }

    /**
     * @param position Position to query.
     * @return True if the provided position is outside the range of the adapter's items.
     */
    private fun isInvalidPosition(position: Int): Boolean {
        return position < 0 || position >= adapter.getItemCount()
    }

    /**
     * Calculates the bounds in which the header must be drawn, inside the padding of the
     * RecyclerView and without the header's right margin.
     *
     * @param clipRect The parent clip bounds in which a header must be able to be drawn into.
     * @param recyclerView The RecyclerView to which the header view will be added.
     * @param header The header View to be added to the RecyclerView.
     */
    private fun calculateClipRect(clipRect: Rect, recyclerView: RecyclerView, header: View) {
        getMargins(clipRect, header)
        // Indexed assignment calls Rect.set(left, top, right, bottom). clipRect.right still holds
        // the header's right margin from the line above, so that line must come first. Width 1080,
        // right padding 16 and margin 8 give right = 1056.
        clipRect[recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.width - recyclerView.paddingRight - clipRect.right] =
            recyclerView.height - recyclerView.paddingBottom
    }

    /**
     * Calculates the bounds in which the provided header must be drawn within the RecyclerView.
     *
     * @param bounds The rectangle in which the header's bounds must be placed after being
     * calculated.
     * @param header The View for which a header must be drawn.
     * @param firstView The View above which the header is placed.
     */
    private fun calculateHeaderBounds(bounds: Rect, header: View, firstView: View) {
        getMargins(headerMargins, header)
        var leftMargin = 0
        var topMargin = 0
        val layoutParams = firstView.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            leftMargin = layoutParams.leftMargin
            topMargin = layoutParams.topMargin
        }
        // Places the header directly above the item, inside the inset reserved by
        // setHeaderOffsets, but no higher than the header's top margin so a stuck header stays
        // at the top. Item top 200, item top margin 4, header height 48 and bottom margin 8
        // give top = 140.
        val left = firstView.left - leftMargin + headerMargins.left
        val top = maxOf(headerMargins.top, firstView.top - topMargin - header.height - headerMargins.bottom)
        bounds[left, top, left + header.width] = top + header.height
    }

    /**
     * Reads the margins of the provided View, or zeroes if it has no margin layout params.
     *
     * @param margins The output for the margins.
     * @param view The view for which the margins should be read.
     */
    private fun getMargins(margins: Rect, view: View) {
        val layoutParams = view.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // Indexed assignment calls Rect.set(left, top, right, bottom).
            margins[layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin] =
                layoutParams.bottomMargin
        } else {
            margins[0, 0, 0] = 0
        }
    }

    /**
     * @param recyclerView The RecyclerView being drawn.
     * @return True if the RecyclerView has been configured to layout items in reverse order.
     */
    private fun isReverseLayout(recyclerView: RecyclerView): Boolean {
        return (recyclerView.layoutManager is LinearLayoutManager &&
                (recyclerView.layoutManager as LinearLayoutManager?)!!.reverseLayout)
    }

    /**
     * Sets the top offset of the item to the height of the header plus its vertical margins.
     *
     * @param itemOffsets The rect to be modified
     * @param header The header to be measured.
     */
    private fun setHeaderOffsets(itemOffsets: Rect, header: View) {
        getMargins(clipBounds, header)
        val height: Int = header.height
        // Header height 48 with top and bottom margins of 8 reserves 64 pixels above the item.
        itemOffsets.top = height + clipBounds.top + clipBounds.bottom
    }

    /**
     * Only items that start a header group get a top inset. Other items keep the default offsets.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // -1 is RecyclerView.NO_POSITION, reported for views being removed or not yet bound. These
        // get no inset.
        if (itemPosition != -1) {
            if (shouldDrawHeader(itemPosition, isReverseLayout(parent))) {
                setHeaderOffsets(outRect, headerCache.getHeaderView(parent, itemPosition))
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val childCount = parent.childCount
        for (layoutPos in 0 until childCount) {
            val child = parent.getChildAt(layoutPos)
            val adapterPos = parent.getChildAdapterPosition(child)
            if (adapterPos != -1) {
                // An item scrolled under the top edge draws its header even when it is not the
                // first item of its group.
                if (isHeaderStuck(child, adapterPos) || shouldDrawHeader(adapterPos, isReverseLayout(parent))) {
                    val header = headerCache.getHeaderView(parent, adapterPos)
                    // Reuses the rect stored for this position so that drawing does not allocate
                    // on every frame.
                    var headerOffset = headerRects[adapterPos]
                    if (headerOffset == null) {
                        headerOffset = Rect()
                        headerRects.put(adapterPos, headerOffset)
                    }
                    calculateHeaderBounds(headerOffset, header, child)
                    drawHeader(parent, c, header, headerOffset)
                }
            }
        }
    }

    /**
     * The adapter assigned to the RecyclerView must extend this interface in order to provide the
     * number of items in the list, assign IDs to headers, and create and bind the header views.
     *
     * @param T A subclass of [RecyclerView.ViewHolder] that will be used to represent
     * the header Views.
     */
    interface HeaderAdapter<T : RecyclerView.ViewHolder> {
        /**
         * @param position The position of an item in the list for which a header ID is required.
         * @return The ID for the header at the specified position. If there is no header at this position,
         * return something less than 0.
         */
        fun getHeaderId(position: Int): Long

        /**
         * Creates a new view holder that can be used to bind header views.
         */
        fun onCreateViewHolder(parent: ViewGroup): T

        /**
         * Called when a view created by this object needs to be updated to represent the header at
         * the provided position in the list.
         *
         * @param holder The header ViewHolder to update to represent the header at the provided position.
         * @param position The position of an item in the list for which a header should be displayed.
         */
        fun onBindHeaderViewHolder(holder: T, position: Int)

        /**
         * Used for position bounds checks and to find the last item in reverse layout.
         */
        fun getItemCount(): Int
    }
}
