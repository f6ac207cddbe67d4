/*
 * Shows a fixed list of call log entries in a RecyclerView, one data-bound row per entry.
 * onCreateViewHolder inflates the row layout into a BindingViewHolder, and onBindViewHolder fills
 * that row from the entry at its position. CallLogUtils picks a date format by how recent the call
 * is and formats the call duration.
 */
package com.mj.callapp.ui.gui.recentdetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.ralretra.mobile.R
import com.mj.callapp.databinding.RecentCallLogEntryItemBinding
import com.mj.callapp.ui.BindingViewHolder
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.utils.formatDate

/**
 * The list is used as given, and item count and positions index straight into it, so it must not
 * change without notifying the adapter.
 */
class CallLogAdapter(private val callLogEntries: List<CallLogEntryUiModel>) :
    RecyclerView.Adapter<BindingViewHolder<RecentCallLogEntryItemBinding>>() {

    // Only a verified caller gets a label; "S" and anything else show nothing
    private fun toShakenLabel(shakenResult: String): String = when (shakenResult) {
        "V" -> "Verified Caller"
        "S" -> ""
        else -> ""
    }

    override fun getItemCount() = callLogEntries.size

    override fun onBindViewHolder(holder: BindingViewHolder<RecentCallLogEntryItemBinding>, position: Int) {
        val uiModel = callLogEntries[position]
        val binding = holder.binding
        // Today and yesterday each get their own format string, and any older date uses the
        // detailed format.
        val dateText = if (CallLogUtils.isToday(uiModel.date))
            uiModel.date.formatDate(binding.callTime.context.getString(R.string.call_log_entry_time_format_for_today))
        else if (CallLogUtils.isYesterday(uiModel.date))
            uiModel.date.formatDate(binding.callTime.context.getString(R.string.call_log_entry_time_format_for_yesterday))
        else
            uiModel.date.formatDate(binding.callTime.context.getString(R.string.call_log_entry_time_format_detail))
        binding.callTime.text = dateText
        binding.callTypeIcon.setImageResource(uiModel.status.iconId)
        binding.dateText.setText(uiModel.status.resId)

        // An empty result hides the view. Any other value shows it, but only "V" gives it text, so
        // "S" leaves a visible, empty view.
        if (uiModel.shakenResult.isNotEmpty()) {
            binding.durationText.visibility = View.VISIBLE
            binding.durationText.text = toShakenLabel(uiModel.shakenResult)
        } else {
            binding.durationText.visibility = View.GONE
        }
        binding.titleText.text = CallLogUtils.formatDuration(holder.binding.root.context, uiModel.durationInMsec)

        // The adapter itself is handed to the layout as its view model variable.
        binding.recentDetailsViewModel = this

        binding.videoFlag = uiModel.missed
        binding.missedFlag = uiModel.declined
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<RecentCallLogEntryItemBinding> {
        val binding: RecentCallLogEntryItemBinding =
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recent_call_log_entry_item, parent, false)
        return BindingViewHolder(binding)
    }

}
