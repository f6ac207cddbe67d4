/*
 * Runs the recents tab. It combines the call list with the signed-in account, dials or opens
 * details when a row is clicked, deletes the selected calls inside an ActionMode, and fetches the
 * blocked numbers. Selection state lives in companion observables shared by every instance.
 * current points at the instance whose view exists: it is set in onCreateView and cleared in
 * onDestroyView. Selection starts from MainViewModel's startSelection event, the binding's
 * allSelected drives select-all through a property callback, and onDestroyActionMode resets both
 * the adapter and the mode flag. All streams go into one CompositeDisposable, which is cleared
 * with the view.
 */
package com.mj.callapp.ui.gui.recents

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.recyclerview.widget.LinearLayoutManager
import api.BlockedNumbersApi
import app.calls.usecase.GetUnreadCountUseCase
import app.sip.AccountData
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
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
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

    /**
     * This state belongs to the class rather than to a view, so it outlives any single fragment's
     * view. selectionMode is reset only by onDestroyActionMode.
     */
    companion object {
        /** Blocked numbers as last loaded. */
        var blockedNumbers: List<BlockedNumber> = emptyList()
        private val selectionMode = ObservableField<Boolean>(false)
        private val allSelected = ObservableField<Boolean>(false)
        private val count = ObservableInt(0)
        private var current: RecentsTabFragment? = null

        fun blockedNumbers(): List<BlockedNumber> = blockedNumbers
        /**
         * A fragment built here is not stored in current until its own onCreateView runs.
         */
        fun instance(): RecentsTabFragment = current ?: RecentsTabFragment()
        fun setSelectionEnabled(enabled: Boolean) = selectionMode.set(enabled)
        fun setAllChecked(checked: Boolean) = allSelected.set(checked)
        /**
         * In these reads, a null value counts as false.
         */
        fun isAllSelected(): Boolean = allSelected.get() == true
        fun isSelectionActive(): Boolean = selectionMode.get() == true
        /**
         * Reads the same flag as isSelectionActive.
         */
        fun isSelectionMode(): Boolean = selectionMode.get() == true
        fun countSubject(): ObservableInt = count
    }

    /**
     * Both view models come from the host activity's scope, so the main screen and this tab work
     * with the same instances.
     */
    private val viewModel: RecentCallsViewModel by sharedViewModel()
    private val blockedNumbersApi: BlockedNumbersApi by inject()
    private val callPlacer: CallPlacer by inject()
    /**
     * Used only in setUserVisibleHint and run for its side effect; its result is ignored.
     */
    private val markCallsSeen: GetUnreadCountUseCase by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()
    private val disposables = CompositeDisposable()
    /**
     * Set to null in onDestroyView, so callbacks that arrive afterwards return early.
     */
    private var adapter: RecentsAdapter? = null
    /**
     * Non-null only while selection mode is open. It blocks a second mode from starting and gates
     * select-all.
     */
    private var actionMode: ActionMode? = null

    // Selection mode, as the chats tab runs it: the menu deletes the selected calls.
    private val actionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.chat_screen_action_mode_menu_item, menu)
            return true
        }
        // Enters selection mode on the adapter and sets the flag. Returning false tells the
        // framework the menu was not changed.
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            adapter?.enterSelectionMode()
            selectionMode.set(true)
            return false
        }
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            // Any item other than delete is left unhandled by returning false.
            if (item.itemId != R.id.action_delete) return false
            deleteSelected()
            return true
        }
        // Runs when the mode finishes, whether after a delete, from onDestroyView or by the user.
        // Clearing actionMode first lets a later Select open a new mode.
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            adapter?.clearSelection()
            selectionMode.set(false)
        }
    }

    // Select all, through the binding's two-way allSelected.
    private val allSelectedChanged = object : Observable.OnPropertyChangedCallback() {
        // Fires on every change of allSelected. It does nothing without an adapter or outside
        // selection mode.
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            val adapter = adapter ?: return
            // The list is refreshed from the callback of selectAll's stream, not right away.
            if (actionMode != null) adapter.selectAll(isAllSelected()).subscribe { adapter.refresh() }.addTo(disposables)
        }
    }

    /**
     * An instance field, emptied by clearSearch and reached by the layout through setTabViewModel.
     */
    val searchQuery = ObservableField<String>("")

    fun getSelectionMode(): ObservableField<Boolean> = selectionMode
    fun getAllSelected(): ObservableField<Boolean> = allSelected

    fun clearSearch(view: View) = searchQuery.set("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before anything else, so instance() returns this fragment while its view exists.
        current = this
        val binding = RecentListTabFragmentBinding.inflate(inflater, container, false)
        binding.setRecentsListViewModel(viewModel)
        binding.setTabViewModel(this)
        // With the view's lifecycle owner, LiveData bound in the layout stops with the view rather
        // than with the fragment.
        binding.lifecycleOwner = viewLifecycleOwner
        val adapter = RecentsAdapter(
            { view, number -> callPlacer.dialNumber(number, view.context) },
            { view, recent -> RecentCallDetailsActivity.open(view.context, recent) }
        )
        binding.recentsList.layoutManager = LinearLayoutManager(requireContext())
        binding.recentsList.adapter = adapter
        binding.recentsList.emptyView = binding.container
        this.adapter = adapter
        // Registered for each view and removed in onDestroyView, because allSelected lives in the
        // companion and outlives the view.
        allSelected.addOnPropertyChangedCallback(allSelectedChanged)
        // The main screen's Select reaches every tab; the tab shown takes it.
        mainViewModel.startSelectionEvent().observe(viewLifecycleOwner) {
            // The actionMode check keeps a repeated Select from opening a second mode.
            if (userVisibleHint && actionMode == null) actionMode = requireActivity().startActionMode(actionModeCallback)
        }
        // The account's own number is left out of the list, so the list waits for the account.
        Flowable.combineLatest(viewModel.getRecentCalls().map { GroupedCallLogEntryUiModel.groupByNumber(it) },
            adapter.authorizationInteractor.execute(), BiFunction { recents: List<GroupedCallLogEntryUiModel>, account: AccountData -> account.did to recents })
            .subscribe({ adapter.ownNumber = it.first; adapter.setRecents(it.second) }, { Timber.e(it, "Couldn't load recent calls") })
            .addTo(disposables)
        // Fetched on every view creation, so blockedNumbers is refreshed each time the tab's view
        // is rebuilt.
        loadBlockedNumbers()
        return binding.root
    }

    /** Deletes the selected calls and leaves selection mode. */
    private fun deleteSelected() {
        // After onDestroyView the adapter is null, so nothing is deleted.
        val adapter = adapter ?: return
        // Deletion runs on the io scheduler. On success, finishing the mode clears the selection
        // through onDestroyActionMode; on failure, the mode stays open.
        viewModel.clearAllRecentCalls(adapter.getSelectedCalls())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ actionMode?.finish() }, { Timber.e(it, "Couldn't delete recent calls") })
            .addTo(disposables)
    }

    /** Reloads the blocked numbers that calls are matched against. */
    fun loadBlockedNumbers() {
        // The result is written on the main thread, replacing the whole companion list.
        blockedNumbersApi.getBlockedNumbers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ blockedNumbers = it }, { Timber.e(it, "Couldn't load blocked numbers") })
            .addTo(disposables)
    }

    /** Once the user sees the tab, its missed calls count as seen, which clears the tab's badge. */
    @Deprecated("Called by the main screen's FragmentPagerAdapter")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Runs on the io scheduler each time the tab becomes visible. Its subscription is not
        // added to disposables, so it is not disposed with the view.
        if (isVisibleToUser) {
            markCallsSeen.execute().subscribeOn(Schedulers.io())
                .subscribe({}, { Timber.e(it, "Couldn't mark the missed calls seen") })
        }
    }

    override fun onDestroyView() {
        // Finishing first runs onDestroyActionMode while the adapter is still set, so the
        // selection is cleared before the adapter is dropped.
        actionMode?.finish()
        allSelected.removeOnPropertyChangedCallback(allSelectedChanged)
        adapter = null
        disposables.clear()
        // Clears current only when it still points here, so a newer instance's reference is not
        // lost.
        if (current === this) current = null
        super.onDestroyView()
    }

    /**
     * The badge is bound to the MainViewModel passed in, not to this fragment's selection state.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup, viewModel: MainViewModel): View {
        val badge = RecentsTabBadgeBinding.inflate(inflater, container, false)
        badge.setRecentsTab(viewModel)
        return badge.root
    }

    override fun getLayoutId(): Int = R.drawable.ic_call_received_gray_24dp
}
