/*
 * Lists subscription numbers in a RecyclerView, adding an "active" header at the top and an
 * "expired" header before the first expired number when hasActiveNumber is set and some item is
 * expired. getItemCount, getItemViewType and onCreateViewHolder store findExpiredItemPosition's
 * result in activePosition, which onBindViewHolder then reads to map adapter positions back to
 * item indices. A tap records the choice in the adapter and the shared view model and asks for
 * dismissal.
 */
package com.mj.callapp.ui.gui.selectsubscription

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.SubscriptionItemHeaderBinding
import com.mj.callapp.databinding.SubscriptionSelectNumberItemBinding
import com.mj.callapp.ui.BindingViewHolder
import timber.log.Timber

/**
 * selectedPosition is compared with adapter positions, header rows included, not with indices into
 * items.
 */
open class SubscriptionAdapter(
    private val context: Context, private val items: ArrayList<SelectNumberModel>,
    private val hasActiveNumber: Boolean, private val viewModel: SelectSubscriptionViewModel,
    private var selectedPosition: Int
) : RecyclerView.Adapter<BindingViewHolder<ViewDataBinding>>() {

    // Adapter position of the "expired" header; 0 when no headers are shown
    private var activePosition = 0

    /**
     * Returns the first expired item's index plus one, since the active header at position 0
     * shifts every row down by one; returns 0 when hasActiveNumber is false or nothing is expired,
     * which drops both headers.
     */
    private fun findExpiredItemPosition(): Int {
        var expiredPosition = 0
        if (hasActiveNumber) {
            for (i in 0 until items.size) {
                if (items[i].isExpired == "true") {
                    expiredPosition = i + 1
                    break
                }
            }
        }
        return expiredPosition
    }

    override fun getItemViewType(position: Int): Int {
        activePosition = findExpiredItemPosition()

        // Type 0 is a header row at 0 or activePosition, type 1 a number row; without headers
        // every row is type 1.
        return if ((activePosition != 0 && position == 0) || (activePosition != 0 && position == activePosition)) 0
        else 1
    }

    override fun getItemCount(): Int {
        activePosition = findExpiredItemPosition()
        // Items [A, B, C] with only C expired give activePosition 3, so two header rows bring the
        // count to 5.
        return if (activePosition != 0) items.size + 2
        else items.size
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        Timber.d("onBindViewHolder()")

        val selectedMaster = selectedPosition
        var selectedTemp = position
        var pos = position
        // In that example, positions 1 and 2 map to A and B by subtracting one and position 4 maps
        // to C by subtracting two; the headers at 0 and 3 never read items.
        if (activePosition != 0) {
            if (position < activePosition) {
                pos = position - 1
            }
            if (position > activePosition) {
                pos = position - 2
            }
        }

        when (val binding = holder.binding) {
            is SubscriptionSelectNumberItemBinding -> {
                val item = items[pos]
                binding.phoneNumber = item.number

                // The validity line shows only when isPremium is anything but "false" and validity
                // is not empty.
                if (item.isPremium == "false" || item.validity == "") {
                    binding.secondaryText.visibility = View.GONE
                } else {
                    binding.secondaryText.visibility = View.VISIBLE
                }
                if (item.isExpired == "true") {
                    binding.secondaryText.text = context.getString(R.string.expired_text) + item.validity
                    val expirationColor: Int
                    // API 23 and later use ContextCompat; below that the deprecated
                    // Resources.getColor is called.
                    if (Build.VERSION.SDK_INT >= 23) {
                        expirationColor = ContextCompat.getColor(context, R.color.red)
                    } else {
                        @Suppress("DEPRECATION")
                        expirationColor = context.resources.getColor(R.color.red)
                    }
                    binding.secondaryText.setTextColor(expirationColor)
                    binding.primaryText.setTextColor(expirationColor)
                } else {
                    binding.secondaryText.text = context.getString(R.string.expires_text) + item.validity
                    val expirationColor: Int
                    if (Build.VERSION.SDK_INT >= 23) {
                        expirationColor = ContextCompat.getColor(context, R.color.text_black)
                    } else {
                        @Suppress("DEPRECATION")
                        expirationColor = context.resources.getColor(R.color.text_black)
                    }
                    binding.secondaryText.setTextColor(expirationColor)
                    binding.primaryText.setTextColor(expirationColor)
                }

                // Both values are adapter positions, so the checkbox marks the row last tapped or
                // the constructor's selectedPosition.
                binding.checkBox.isChecked = selectedMaster == selectedTemp

                // Hides the divider on the final row and on the last active row above the expired
                // header.
                if ((activePosition != 0 && position == items.size + 1) || (activePosition == 0 && position == items.size - 1)) {
                    binding.divider.visibility = View.GONE
                } else if (activePosition != 0 && position == activePosition - 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }

                // The adapter keeps the adapter position for the checkmark while the view model
                // gets the item index; notifyDataSetChanged rebinds every row so the old checkmark
                // clears.
                binding.container.setOnClickListener {
                    selectedPosition = selectedTemp
                    viewModel.selectedDid.set(item.number)
                    viewModel.selectedIndex.set(pos)
                    viewModel.dismissEvent.postValue(true)
                    notifyDataSetChanged()
                }
            }

            is SubscriptionItemHeaderBinding -> {
                // If the first item is already expired, activePosition is 1 and the two headers
                // sit next to each other.
                if (position == 0) {
                    binding.header = context.getString(R.string.active)
                }
                if (position == activePosition) {
                    binding.header = context.getString(R.string.expire)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<ViewDataBinding> {
        Timber.d("onCreateViewHolder viewType:" +viewType)
        val binding: ViewDataBinding
        activePosition = findExpiredItemPosition()
        if (viewType == 1) {
            binding = DataBindingUtil.inflate<SubscriptionSelectNumberItemBinding>(
                LayoutInflater.from(parent.context), R.layout.subscription_select_number_item, parent, false)
        } else {
            binding = DataBindingUtil.inflate<SubscriptionItemHeaderBinding>(
                LayoutInflater.from(parent.context), R.layout.subscription_item_header, parent, false)
        }
        return BindingViewHolder(binding)

    }
}
