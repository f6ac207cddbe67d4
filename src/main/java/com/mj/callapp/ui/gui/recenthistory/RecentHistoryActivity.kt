/*
 * Shows the call history screen: recent calls grouped by number, with four tabs that choose which
 * call statuses appear. Call lists flow from the view model's callsLiveData into onCallsChanged.
 * There they are grouped, the account's own number is removed, and the result goes to the
 * RecentsAdapter. Tapping a row either dials the number or opens the details screen. Each tap and
 * each tab choice is also logged to analytics. The own number comes from the adapter's
 * authorization interactor, and the list is redrawn when it arrives.
 */
package com.mj.callapp.ui.gui.recenthistory

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData
import com.google.android.material.tabs.TabLayout
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.ResourceIds
import com.mj.callapp.databinding.RecentHistoryActivityBinding
import com.mj.callapp.ui.gui.BaseActivity
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.gui.recents.RecentsAdapter
import com.mj.callapp.ui.model.CallLogEntryUiModel
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import phone.PhoneFormatter
import timber.log.Timber

class RecentHistoryActivity : BaseActivity() {

    companion object {

        /**
         * Opens the screen with a plain explicit intent that carries no extras, so it always
         * starts on the all-calls filter set in onCreate.
         */
        fun startFrom(ctx: Context) {
            val intent = Intent(ctx, RecentHistoryActivity::class.java)
            ctx.startActivity(intent)
        }

        /**
         * Runs for each new filtered list and again when the own number arrives. Grouping happens
         * here, after the view model has filtered single calls, so a group only holds calls that
         * passed the current tab's filter.
         */
        private fun onCallsChanged(recentListAdapter: RecentsAdapter, list: List<CallLogEntryUiModel>?) {
            Timber.d("recent allOutgoingCalls was changed " + list?.size)
            val grouped = GroupedCallLogEntryUiModel.groupByNumber(list!!)

            // The own number goes through the same caller-id formatter so it can be compared as a
            // string with the grouped numbers. Before the account arrives, it is whatever the
            // adapter's ownNumber holds.
            val selfNumber: String = PhoneFormatter.formatCallerId(recentListAdapter.ownNumber)
            grouped.forEach {
                if (it.number == selfNumber) {
                    grouped.drop(grouped.indexOf(it))
                }
            }
            // Every group whose number equals the formatted own number is removed before the list
            // reaches the adapter.
            recentListAdapter.setRecents(grouped.filter { it.number != selfNumber })
        }

    }

    /**
     * Resolved from the Koin scope only on the first read of tracker or callHelper, so nothing is
     * looked up while the activity is being constructed.
     */
    private val trackerLazy: Lazy<AnalyticsTracker> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<AnalyticsTracker>() }
    private val callHelperLazy: Lazy<CallPlacer> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinScope().get<CallPlacer>() }
    /**
     * Created on the first read of viewModel, which happens at the binding step in onCreate after
     * super.onCreate.
     */
    private val viewModelLazy: Lazy<RecentHistoryViewModel> =
            lazy(LazyThreadSafetyMode.NONE) { getViewModel<RecentHistoryViewModel>() }

    val tracker: AnalyticsTracker by trackerLazy
    val callHelper: CallPlacer by callHelperLazy
    val viewModel: RecentHistoryViewModel by viewModelLazy


    /**
     * Each show method pushes a filter into the view model, which re-filters the latest call list
     * and posts it through callsLiveData. It then logs the choice under the call_history category.
     */
    fun showAllCalls() {
        viewModel.filterAll()
        tracker.trackEvent(
                "all calls",
                AnalyticsEvent.ALL_CALLS,
                "call_history"
        )
    }

    fun showIncomingCalls() {
        viewModel.filterIncoming()
        tracker.trackEvent(
                "incoming calls",
                AnalyticsEvent.INCOMING_CALLS,
                "call_history"
        )
    }

    fun showMissedCalls() {
        viewModel.filterMissed()
        tracker.trackEvent(
                "missed calls",
                AnalyticsEvent.MISSED_CALLS,
                "call_history"
        )
    }

    fun showOutgoingCalls() {
        viewModel.filterOutgoing()
        tracker.trackEvent(
                "outgoing calls",
                AnalyticsEvent.OUTGOING_CALLS,
                "call_history"
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<RecentHistoryActivityBinding>(
                this, R.layout.recent_history_activity
        )

        // The layout is given both the view model and this activity, so its bindings can reach
        // their properties and methods.
        binding.viewModel = viewModel
        binding.activity = this

        setSupportActionBar(findViewById(ResourceIds.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The toolbar's back arrow calls super.onBackPressed directly.
        findViewById<Toolbar>(ResourceIds.id.toolbar)!!.setNavigationOnClickListener { super.onBackPressed() }

        // Receives the number string of the tapped row and dials it using the root view's context.
        val listenerCall = { _: View, id: String ->

            Timber.d("Recent with $id has been clicked to call")

            val ctx = binding.root.context

            callHelper.dialNumber(id, ctx)

            tracker.trackEvent(
                    "outgoing_call",
                    AnalyticsEvent.CALL,
                    "call_history"
            )
        }

        val listenerInfo: (View, GroupedCallLogEntryUiModel) -> Unit = { _, groupedCallLogEntry: GroupedCallLogEntryUiModel ->

            Timber.d("Recent with $groupedCallLogEntry has been clicked to show info")

            RecentCallDetailsActivity.open(this, groupedCallLogEntry)

            tracker.trackEvent(
                    "info_recent",
                    AnalyticsEvent.INFO,
                    "call_history"
            )
        }


        val recentListAdapter = RecentsAdapter(listenerCall, listenerInfo)
        binding.recyclerView.adapter = recentListAdapter

        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        viewModel.callsLiveData.observe(this, Observer { onCallsChanged(recentListAdapter, it) })
        // The account's own number is left out of the list, which is drawn again once it is known.
        recentListAdapter.authorizationInteractor.execute().toLiveData().observe(this) { account ->
            recentListAdapter.ownNumber = account.did
            // Redraws with the last list only if one has already arrived. If none has, the next
            // emission of callsLiveData picks up the new number.
            viewModel.callsLiveData.value?.let { onCallsChanged(recentListAdapter, it) }
        }

        // The view model emits nothing until a filter exists. Without this call the list would
        // stay empty until a tab is chosen.
        viewModel.filterAll()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions map to 0 all, 1 missed, 2 outgoing and 3 incoming. A null tab or
                // any other position changes nothing, and reselecting a tab sends no filter again.
                when (tab?.position) {
                    0 -> {
                        showAllCalls()
                    }
                    1 -> {
                        showMissedCalls()
                    }
                    2 -> {
                        showOutgoingCalls()
                    }
                    3 -> {
                        showIncomingCalls()
                    }
                }
            }

        })


    }


}
