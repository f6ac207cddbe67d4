package com.mj.callapp.ui.gui.recents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import api.BlockedNumbersApi
import app.calls.usecase.GetUnreadCountUseCase
import app.sip.BlockedNumber
import com.mj.callapp.addTo
import com.mj.callapp.databinding.RecentListTabFragmentBinding
import com.mj.callapp.databinding.RecentsTabBadgeBinding
import com.mj.callapp.ui.gui.BaseFragment
import com.mj.callapp.ui.gui.main.MainTabContent
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsActivity
import com.mj.callapp.ui.model.GroupedCallLogEntryUiModel
import com.mj.callapp.ui.utils.CallPlacer
import com.ralretra.mobile.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

/**
 * The recents tab: recent calls grouped by number (RecentsAdapter over RecentCallsViewModel), call
 * back and details on click, selection for deleting, and the blocked-number list that the adapter
 * and the details screen match numbers against. The selection state is shared through the
 * companion, since the adapter and the details screen reach it without a fragment reference.
 */
class RecentsTabFragment : BaseFragment(), MainTabContent {

    companion object {
        /** Blocked numbers as last loaded. */
        var blockedNumbers: List<BlockedNumber> = emptyList()
        private val selectionMode = ObservableField<Boolean>(false)
        private val allSelected = ObservableField<Boolean>(false)
        private val count = ObservableInt(0)
        private var current: RecentsTabFragment? = null

        fun blockedNumbers(): List<BlockedNumber> = blockedNumbers
        fun instance(): RecentsTabFragment = current ?: RecentsTabFragment()
        fun setSelectionEnabled(enabled: Boolean) = selectionMode.set(enabled)
        fun setAllChecked(checked: Boolean) = allSelected.set(checked)
        fun isAllSelected(): Boolean = allSelected.get() == true
        fun isSelectionActive(): Boolean = selectionMode.get() == true
        fun isSelectionMode(): Boolean = selectionMode.get() == true
        fun countSubject(): ObservableInt = count
    }

    private val viewModel: RecentCallsViewModel by sharedViewModel()
    private val blockedNumbersApi: BlockedNumbersApi by inject()
    private val callPlacer: CallPlacer by inject()
    private val markCallsSeen: GetUnreadCountUseCase by inject()
    private val disposables = CompositeDisposable()

    val searchQuery = ObservableField<String>("")

    fun getSelectionMode(): ObservableField<Boolean> = selectionMode
    fun getAllSelected(): ObservableField<Boolean> = allSelected

    fun clearSearch(view: View) = searchQuery.set("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        current = this
        val binding = RecentListTabFragmentBinding.inflate(inflater, container, false)
        binding.setRecentsListViewModel(viewModel)
        binding.setTabViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = RecentsAdapter(
            { view, number -> callPlacer.dialNumber(number, view.context) },
            { view, recent -> RecentCallDetailsActivity.open(view.context, recent) }
        )
        binding.recentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentsList.adapter = adapter
        binding.recentsList.emptyView = binding.container
        binding.selectAllCheckBox.setOnCheckedChangeListener { _, checked ->
            allSelected.set(checked)
            adapter.selectAll(checked).subscribe().addTo(disposables)
        }
        viewModel.getRecentCalls()
            .map { GroupedCallLogEntryUiModel.groupByNumber(it) }
            .subscribe({ adapter.setRecents(it) }, { Timber.e(it, "Couldn't load recent calls") })
            .addTo(disposables)
        loadBlockedNumbers()
        return binding.root
    }

    /** Reloads the blocked numbers that calls are matched against. */
    fun loadBlockedNumbers() {
        blockedNumbersApi.getBlockedNumbers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ blockedNumbers = it }, { Timber.e(it, "Couldn't load blocked numbers") })
            .addTo(disposables)
    }

    /** Once the user sees the tab, its missed calls count as seen, which clears the tab's badge. */
    @Deprecated("Called by the main screen's FragmentPagerAdapter")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            markCallsSeen.execute().subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it, "Couldn't mark the missed calls seen") })
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        if (current === this) current = null
        super.onDestroyView()
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View {
        val badge = RecentsTabBadgeBinding.inflate(inflater, container, false)
        badge.setRecentsTab(viewModel)
        return badge.root
    }

    override fun getLayoutId(): Int = R.drawable.ic_call_received_gray_24dp
}
