/*
 * Shows subscriptions in a RecyclerView, optionally split into an active section and an expired
 * section with a header row above each, and writes the current selection into the shared
 * SelectSubscriptionViewModel. headerPosition is recomputed in getItemCount, getItemViewType and
 * onCreateViewHolder, and onBindViewHolder reads it to turn adapter positions back into indices in
 * objects. Binding a row updates the row views and also writes view-model fields. Clicking a row
 * records the selection, posts dismissEvent and rebinds every row.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SelctSubscriptionItemBinding
import com.mj.callapp.databinding.SubscriptionItemHeaderBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.view.MJDialog
import org.koin.core.component.KoinComponent
import timber.log.Timber

open class SubscriptionAdapter2(private val context: Context,
                                private val objects:ArrayList<SubscriptionModel>,
                                private val isActiveSubscriptionsExist:Boolean,
                                private val viewModel:SelectSubscriptionViewModel,
                                private var selectposforsubs: Int,
                                private val selectNumbersModel:ArrayList<SelectNumberModel>):
        RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>(),KoinComponent {

    /**
     * Adapter position of the expired header row, where 0 means no header rows are shown.
     */
    private var headerPosition: Int = 0


        /**
         * The OK button's action is an empty lambda.
         */
        private fun showExpiredDialog(context: Context) {

            MJDialog.Builder(context)
                    .setFirstLine(R.string.expired_subs_select_warning)
                    .setButton2(android.R.string.ok,
                            { })
                    .build()
                    .show()
        }


    // position of the "expired" header, or 0 when no header rows are shown
    private fun computeHeaderPosition():Int {
        if (isActiveSubscriptionsExist) {
            for (index in 0 until objects.size step 1) {
                if (objects[index].isExpired == "true") {
                    // The +1 accounts for the active header at position 0, so the first expired
                    // entry at index 3 gives a header at position 4.
                    return index + 1
                }
            }
            // Header rows appear only when active subscriptions exist and at least one entry has
            // isExpired equal to "true".
            return 0
        }else {
            return 0
        }
    }
    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>,  @SuppressLint("RecyclerView") position: Int) {
        Timber.d("onBindViewHolder "+ position)
        var index = position
        if (headerPosition != 0) {
            if (position < headerPosition) {
                // Rows above the expired header skip only the active header, so position 1 maps to
                // index 0.
                index = position - 1
            }
            if (position > headerPosition) {
                // Rows below the expired header skip both headers. With headerPosition 4, position
                // 5 maps to index 3.
                index = position - 2
            }
        }

        if (holder.binding is SelctSubscriptionItemBinding) {

            val dataCast = holder.binding as SelctSubscriptionItemBinding
            val subData = objects[index]
            Timber.d("onBindViewHolder subData isStandAlone:"+ subData.isStandAlone +" isExpired: "+ subData.isExpired )
            dataCast.subscriptionName = subData.machine

            if (subData.ippBalance == "") {
                dataCast.durationText.visibility = View.GONE

            }

           // An empty validity hides the badge and removes the duration text's start margin.
           if (subData.validity == "") {
               dataCast.badgeText.visibility = View.GONE
               val layoutParams = dataCast.durationText.layoutParams
               (layoutParams as ViewGroup.MarginLayoutParams).setMarginStart(0)
               dataCast.durationText.layoutParams = layoutParams
           }
            dataCast.durationText.text = context.getString(R.string.inernational_credit) + subData .ippBalance
            // The binding's selected variable follows the expired flag, not the checkbox.
            if (subData.isExpired == "true") {
                dataCast.selected = true
            }else {
                dataCast.selected = false
            }

            if (subData.isSAAReactivatedAtStore == "true") {
                // Every bind overwrites isBillingReady, so it holds the value from the most
                // recently bound row.
                viewModel.isBillingReady.set(true)
                dataCast.titleText.text = context.getString(R.string.select_to_activate)
                dataCast.titleText.setTextColor(context.resources.getColor(R.color.action_green))
                dataCast.titleText.visibility = View.VISIBLE
                dataCast.badgeText.visibility = View.GONE
               dataCast.durationText.visibility = View.GONE
            }else {
                viewModel.isBillingReady.set(false)
                dataCast.titleText.visibility = View.GONE
                // Visibility is set again in both branches because recycled views may still be
                // hidden from an earlier bind.
                dataCast.badgeText.visibility = if (subData.validity == "") View.GONE else View.VISIBLE
                dataCast.durationText.visibility = if (subData.ippBalance == "") View.GONE else View.VISIBLE

                if (subData.isExpired == "true") {
                    dataCast.badgeText.text = context.getString(R.string.expired_text) + subData.validity
                    dataCast.badgeText.setTextColor(context.resources.getColor(R.color.red))
                    dataCast.descriptionText.setTextColor(context.resources.getColor(R.color.red))
                    dataCast.durationText.setTextColor(context.resources.getColor(R.color.red))
                    dataCast.priceText.setTextColor(context.resources.getColor(R.color.red))
                }else {
                    dataCast.badgeText.text = context.getString(R.string.expires_text) + subData.validity
                }
            }
            // selectposforsubs holds an adapter position, not an index in objects.
            dataCast.selectionCheckBox.isChecked = selectposforsubs == position
            // The divider is hidden on the last row and on the row just above the expired header.
            // For 5 objects with headerPosition 4, that is position 6 (size+1) and position 3.
            // Without headers, the last row is size-1.
            if ((headerPosition != 0)&&(position == objects.size+1)||(headerPosition ==0 && position==objects.size-1)) {
                dataCast.divider.visibility = View.GONE
            }else if (headerPosition != 0 && position == headerPosition - 1) {
                dataCast.divider.visibility = View.GONE
            }else {
                dataCast.divider.visibility = View.VISIBLE
            }

            // For standalone rows that were not reactivated, priceText is reused to show the phone
            // number.
            if (subData.isStandAlone=="true"&& subData.isSAAReactivatedAtStore=="false") {
                dataCast.priceText.visibility = View.VISIBLE
                dataCast.priceText.text = context.getString(R.string.phone_num) +subData.number
            }else {
                dataCast.priceText.visibility = View.GONE
            }

            // Only the checked row writes isLoggedIn and selectedDid. Non-standalone rows take the
            // number at viewModel.selectedIndex, or at index 0 when that is null.
            if ((selectposforsubs == position) && (subData.isStandAlone == "true")) {
                viewModel.isLoggedIn.set(true)
                viewModel.selectedDid.set(subData.number)
            }else if (selectposforsubs == position && subData.isStandAlone == "false") {
                    viewModel.isLoggedIn.set(false)
                    if (selectNumbersModel.size > 0) {
                        viewModel.selectedDid.set(selectNumbersModel[viewModel.selectedIndex.get() ?: 0].number)
                    }
            }


            // This is written on every row bind, so the last row bound decides isFormVisible.
            if ((selectNumbersModel.isNotEmpty()) || (viewModel.isLoggedIn.get() == true)) {
                   viewModel.isFormVisible.set(true)
            }else {
                viewModel.isFormVisible.set(false)
            }


            // The handler captures position and index from this bind. notifyDataSetChanged then
            // rebinds all rows, which moves the checkmark and rewrites the view-model fields.
            dataCast.container.setOnClickListener { v ->
                selectposforsubs = position
                if (subData.isStandAlone == "true") {
                    viewModel.selectedDid.set(subData.number)
                } else if (selectNumbersModel.size > 0) {

                    viewModel.selectedDid.set(selectNumbersModel[viewModel.selectedIndex.get() ?: 0].number)
                }

                // selectedPosition receives the index in objects, not the adapter position.
                viewModel.selectedPosition.set(index)

                // The warning appears only for an expired, not-reactivated row while active
                // subscriptions also exist.
                if (subData.isExpired == "true" && isActiveSubscriptionsExist == true && subData.isSAAReactivatedAtStore == "false") {
                    showExpiredDialog(v.context)
                }
                // postValue delivers the event asynchronously on the main thread.
                viewModel.dismissEvent.postValue(true)
                notifyDataSetChanged()
            }
        }
        if (holder.binding is SubscriptionItemHeaderBinding) {
            val dataCast = holder.binding as SubscriptionItemHeaderBinding
            // Position 0 is the active header, and headerPosition is the expired header.
            if (position == 0) dataCast.header = context.getString(R.string.active)
            if (position == headerPosition) dataCast.header = context.getString(R.string.expire)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ViewDataBinding> {
        Timber.d("onCreateViewHolder viewType:" + viewType )
        // Also recomputed in getItemViewType and getItemCount.
        headerPosition = computeHeaderPosition()
        val binding: ViewDataBinding

        // Any viewType other than ITEM gets the header layout.
        if (viewType == SubscriptionViewType.ITEM) {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.selct_subscription_item,
                    parent,
                    false)

        } else {
            binding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.subscription_item_header,
                    parent,
                    false)
        }
        return BindingViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        headerPosition = computeHeaderPosition()
        val viewType:Int

        // Position 0 and headerPosition are headers only when headerPosition is non-zero, and
        // every other position is an item.
        if ((headerPosition == 0) || (position != 0 && position != headerPosition)) {
            viewType = SubscriptionViewType.ITEM
        }else {
            viewType = SubscriptionViewType.HEADER
        }
        return viewType
    }
    override fun getItemCount(): Int {
        headerPosition = computeHeaderPosition()
        // Adds two rows for the headers, so 5 objects with an expired entry give 7 rows.
        if (headerPosition != 0) return objects.size + 2
        return objects.size
    }
}
