/*
 * A spinner-like view that shows one chosen item in a card and opens the full list in a popup when
 * the card is tapped. The init block reads styled attributes and inflates the views, and
 * onFinishInflate wires the click handler and builds the popup. setAdapter must be called before
 * selectItem or before the list can be measured. state alternates between collapsed
 * (ShowingListState) and open (ShowingSelectedItemState), and handleClick, collapseList and the
 * popup's dismiss listener keep the card, list and popup in step. A chosen position is pushed to
 * itemSelected only when notification is requested.
 */
package com.mj.callapp.ui.gui.dialer.list

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.StyleRes
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.ralretra.mobile.R
import com.mj.callapp.ResourceIds

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class ContactSpinner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = -1, @StyleRes defStyleRes: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    companion object {

        private const val DEFAULT_ELEVATION = 20
    }

    @Dimension
    private var listHeight = 0
    @Dimension
    private var dividerHeight = 0
    /**
     * A missing attribute leaves this at 0, which caps the measured list at 0 and so falls back to
     * wrap-content.
     */
    private var maxListHeight = 0
    private var selectedViewHeight = 0

    @ColorInt
    private var backgroundColor = 0
    private var divider: Drawable? = null

    private lateinit var popupWindow: PopupWindow
    private lateinit var listContainer: LinearLayout

    private var selectedView: SelectedView? = null
    /**
     * Starts collapsed, so the first tap opens the list.
     */
    private var state: ViewState = ViewState.ShowingListState

    /**
     * Subscribers receive only positions emitted after they subscribe.
     */
    private val itemSelectedSubject: PublishSubject<Int> = PublishSubject.create()
    val itemSelected: Observable<Int>
        get() = itemSelectedSubject

    fun selectItem(position: Int, isNotified: Boolean) {
        // The adapter must already be set and must implement SpinnerSelectedView, or the cast
        // throws.
        updateSelectedView(position, listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.adapter as SpinnerSelectedView, isNotified)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // An open popup is closed on changes such as rotation, since its placement no longer fits.
        collapseList()
    }

    init {
        readStyledAttributes(attrs, defStyleAttr, defStyleRes)
        val inflater = LayoutInflater.from(context)
        val mainContainer = inflater.inflate(R.layout.custom_spinner_view, this, true)
        listContainer = inflater.inflate(R.layout.dialpad_contact_list_view, this, false) as LinearLayout
        // The card row takes the styled height, which is 0 when the attribute is absent.
        mainContainer.findViewById<LinearLayout>(ResourceIds.Id.selectedItemLayout)!!.layoutParams.height = selectedViewHeight
        divider?.let {
            listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.divider = it
            listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.dividerHeight = dividerHeight
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<CardView>(ResourceIds.Id.selectedItemCard)!!.setOnClickListener(clickListener)
        setUpView()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Timber.d("onMeasure ")
        // For example, 10 rows of 48px give 480, and a maximum of 300 cuts it to 300.
        listHeight = measureListHeight()
        setListContainerHeight(listHeight)
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        // The popup takes the width and height sizes from the measure specs.
        popupWindow.width = parentWidth
        popupWindow.height = MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private fun measureListHeight(): Int {
        var listHeight = 0
        val adapter = listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.adapter
        if (adapter != null) {
            // Only the first row is measured, so all rows are assumed to be the same height.
            listHeight = measureItemHeight(listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!) * adapter.count
            if (listHeight >= maxListHeight) {
                listHeight = maxListHeight
            }
        }
        return listHeight
    }

    private fun expandList2() {
        run {
            Timber.d("expandList()")
            showPopup()
            state = ViewState.ShowingSelectedItemState
            findViewById<CardView>(ResourceIds.Id.selectedItemCard)!!.visibility = View.INVISIBLE
            listContainer.visibility = View.VISIBLE
        }
    }

    private fun readStyledAttributes(attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) {
        try {
            if (attrs != null) {
                // Values are read by their index in the styleable array. On the caught exception
                // the earlier defaults stay in place.
                val attr = context.theme.obtainStyledAttributes(attrs, ResourceIds.Styleable.ContactSpinner, defStyleAttr, defStyleRes)
                backgroundColor = attr.getColor(3, Color.WHITE)
                maxListHeight = attr.getDimensionPixelSize(6, 0)
                selectedViewHeight = attr.getDimensionPixelSize(5, 0)
                divider = attr.getDrawable(1)
                dividerHeight = attr.getDimensionPixelSize(0, 0)
                attr.recycle()
            }
        } catch (e: UnsupportedOperationException) {
            Log.e("SearchableSpinner", "getAttributeSet --> " + e.localizedMessage)
        }
    }

    private fun measureItemHeight(list: ListView): Int {
        return try {
            // An empty adapter makes getView fail, and the catch turns that into a height of 0.
            val listItem = list.adapter.getView(0, null, list)
            listItem.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            listItem.measuredHeight
        } catch (e: Throwable) {
            0
        }
    }

    private fun collapseList() {
        // Setting state before dismissing matters: dismissing calls this method again through the
        // listener, and that second call then does nothing.
        if (state == ViewState.ShowingSelectedItemState) {
            state = ViewState.ShowingListState
            findViewById<CardView>(ResourceIds.Id.selectedItemCard)!!.visibility = View.VISIBLE
            listContainer.visibility = View.GONE
            popupWindow.dismiss()
        }
    }

    private fun handleClick(view: View) {
        when (state) {
            ViewState.ShowingListState -> expandList2()
            ViewState.ShowingSelectedItemState -> collapseList()
        }
    }

    private val clickListener =
        OnClickListener { handleClick(it) }

    private val ListView.adapterWithSpinnerSelectView: SpinnerSelectedView?
        get() = adapter as? SpinnerSelectedView

    private fun updateSelectedView(position: Int, spinnerSelectedView: SpinnerSelectedView, isNotified: Boolean) {
        val view = spinnerSelectedView.getSelectedView(position)
        // The id is the bound view's own id, widened to Long.
        selectedView = SelectedView(view, position, view.id.toLong())
        var listView = listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!
        listView.setSelection(position)
        val container = findViewById<LinearLayout>(ResourceIds.Id.selectedItemContainer)!!
        container.removeAllViews()
        // A view can have only one parent, so it is taken out of the list before being put in the
        // card.
        listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.removeViewInLayout(selectedView!!.view)
        container.addView(selectedView!!.view)
        listView = listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!
        (listView.adapter as BaseAdapter).notifyDataSetChanged()
        if (isNotified) {
            // With isNotified false, the card updates without emitting.
            itemSelectedSubject.onNext(selectedView!!.position)
        }
    }

    private fun setUpView() {
        applyBackgroundColor()
        popupWindow = PopupWindow(context)
        popupWindow.contentView = listContainer
        popupWindow.setOnDismissListener {
            Timber.d("On Dismiss")
            collapseList()
        }
        popupWindow.isOutsideTouchable = true
        // Not focusable and touchable outside, so taps beyond the popup can close it without the
        // popup taking focus.
        popupWindow.isFocusable = false
        popupWindow.elevation = DEFAULT_ELEVATION.toFloat()
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.contact_spinner_border))
        // A touch below the list closes the popup
        popupWindow.setTouchInterceptor(
            OnTouchListener { _, event ->
                run {
                    // Touches below the measured list height close the popup. Every intercepted
                    // touch also runs the spinner's click handling, and that result decides
                    // whether the touch is consumed.
                    if (event.y > listHeight) {
                        popupWindow.dismiss()
                    }
                    super@ContactSpinner.performClick()
                }
            }
        )
        val listView = listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { adapterView: AdapterView<*>, _: View, position: Int, _: Long ->
                updateSelectedView(
                    position, (adapterView as ListView).adapterWithSpinnerSelectView!!,
                    isNotified = true
                )
                // After an item is chosen, the list closes.
                collapseList()
            }
        if (selectedView != null) {
            // Replays a stored selection through the click listener, which also emits it.
            listView.performItemClick(selectedView!!.view, selectedView!!.position, selectedView!!.id)
        }
        clearFocus()
    }

    private fun applyBackgroundColor() {
        findViewById<CardView>(ResourceIds.Id.selectedItemCard)!!.setBackgroundColor(backgroundColor)
        findViewById<LinearLayout>(ResourceIds.Id.selectedItemContainer)!!.setBackgroundColor(backgroundColor)
    }

    private fun showPopup() {
        // From Android N on, the popup is placed at the spinner's position in the window
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val location = IntArray(2)
            getLocationInWindow(location)
            // The x offset is fixed at 0, so the popup lines up with the window's left edge.
            popupWindow.showAtLocation(this, 0, 0, location[1])
        } else {
            popupWindow.showAsDropDown(this)
        }
    }

    /**
     * Only the list's height is set; its container always wraps content.
     */
    private fun setListContainerHeight(listHeight: Int) {
        val layoutParams = listContainer.layoutParams
        val listViewParams = listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = LayoutParams.WRAP_CONTENT
        // A height of 0 or below, from no adapter or no maximum, lets the list wrap its rows.
        if (listHeight <= 0) {
            listViewParams.height = LayoutParams.WRAP_CONTENT
        } else {
            listViewParams.height = listHeight
        }
    }

    enum class ViewState {
        ShowingListState, ShowingSelectedItemState
    }

    /**
     * The current selection and state are not reset.
     */
    fun setAdapter(adapter: ListAdapter) {
        listContainer.findViewById<ListView>(ResourceIds.Id.SpinnerListView)!!.adapter = adapter
    }
}
