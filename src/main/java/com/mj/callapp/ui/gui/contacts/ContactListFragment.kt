/*
 * Shows the contact list tab and drives its multi-select mode, in which checked contacts are
 * uploaded or deleted in bulk through the list view model while a progress layout replaces the
 * action bar content. onCreateView creates the binding, onActivityCreated builds the adapter,
 * subscribes to the view model streams and builds the one ActionMode.Callback reused by every
 * selection and progress mode, and onDestroyView drops those subscriptions. A bulk run needs an
 * action mode that has already been created, because the progress binding and the cached menu
 * buttons come from it. Each run increments pendingTaskCount, reports progress on each emission
 * and ends in finishBulkProcess, which finishes the mode. Result dialogs can start a new run on
 * the failed ids.
 */
package com.mj.callapp.ui.gui.contacts

import contactlist.ContactListAdapter
import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.ContactsContract
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import com.ralretra.mobile.R
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.databinding.ContactActionModeBarBinding
import com.mj.callapp.databinding.ContactActionModeProgressBarBinding
import com.mj.callapp.databinding.ContactsFragmentBinding
import com.mj.callapp.databinding.ContactsTabHeaderBinding
import com.mj.callapp.domain.interactor.contacts.ClearLocalContacts
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumbers
import com.mj.callapp.ui.FragmentScopedValue
import com.mj.callapp.ui.gui.chats.ChatListEvent
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsActivity
import com.mj.callapp.ui.gui.contacts.edit.ContactEditUtils
import com.mj.callapp.ui.gui.contacts.edit.EditContactActivity
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.gui.contacts.phones.ContactPhonesFragment
import com.mj.callapp.ui.gui.dialer.DialerFragment
import com.mj.callapp.ui.gui.main.ContactsTabFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import com.mj.callapp.ui.model.ContactUiModel
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import kotlin.math.roundToInt

class ContactListFragment : ContactsTabFragment() {

    /**
     * Subscriptions tied to the view. onDestroyView clears rather than disposes it, so the
     * container accepts new subscriptions when the view is created again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Held so onDestroyView can unregister it from searchVisible, which belongs to the view model
     * and so outlives this view.
     */
    private var searchVisibleCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null

    /**
     * Set in onCreateView. getValue is used where the view may be gone and can give null, while
     * requireValue is used where the view must exist.
     */
    lateinit var binding: FragmentScopedValue<ContactsFragmentBinding>

    /**
     * Assigned in onCreateActionMode from the inflated multiselect menu. bindProgressUploadMenu
     * reads them, so a bulk run before any action mode was created would reach uninitialized
     * properties.
     */
    lateinit var bulkUploadActionMenuButton: MenuItem
    lateinit var bulkDeleteActionMenuButton: MenuItem
    lateinit var bulkCancelActionMenuButton: MenuItem

    /**
     * Replaced each time startSelectionMode or startProgressMode opens a mode. setUserVisibleHint
     * checks isInitialized before finishing it.
     */
    internal lateinit var actionMode: ActionMode
    /**
     * Built once in onActivityCreated and passed to every startActionMode call, so its per-mode
     * subscriptions are cleared, not disposed, when a mode ends.
     */
    internal lateinit var actionModeRoutines: ActionMode.Callback

    /**
     * The single running bulk upload or delete. Starting another run disposes it first, and a
     * cancel disposes it at the next progress emission.
     */
    private var bulkOperationDisposable: Disposable? = null

    /**
     * Set by the cancel menu item and read only in endCancelingAction, which runs after each
     * progress emission, so a cancel takes effect at the next batch result.
     */
    private var isCancelling: Boolean = false

    /**
     * Executed on the io scheduler each time the tab becomes visible, with its result ignored.
     */
    private val remoteContactsInteractor: ClearLocalContacts by inject()

    /**
     * Mirrors pendingTaskCount for the progress layout. Every path that increments the counter has
     * a matching decrement.
     */
    val loadingCounter = ObservableField<Int>(0)

    /**
     * Progress line of the progress layout. Each run starts it from the progress resource with 0
     * and each emission updates it, while a cancel swaps in the canceling text.
     */
    val progressText = ObservableField<String>("")

    /**
     * Kept as a String because the checkedCountSubject handler compares it to "0" to end bulk
     * mode.
     */
    val selectedCount = ObservableField<String>("0")

    /**
     * Toggled by the select-all box. A change runs selectAllCallback, except when the adapter
     * itself reports the state, in which case the callback is detached around the set.
     */
    val selectAllState = ObservableField<Boolean>(false)

    /**
     * True from startSelectionMode until onDestroyActionMode. A progress mode opened through
     * startProgressMode does not set it.
     */
    val actionModeActive = ObservableField<Boolean>(false)

    internal val contactListViewModel: ContactListViewModel by viewModel()

    /**
     * Shared with the activity, so the main screen's loading flag and selection events reach this
     * tab.
     */
    private val mainViewModel: MainViewModel by sharedViewModel()

    /**
     * Turns id lists into contacts for the result dialogs and for upload retries.
     */
    internal val contactsInteractor: FindContactsByNumbers by inject()

    /**
     * Set from the empty-state stream. It is true when the list view reports empty and the
     * filtered list has no entries, so despite its name it marks the empty case.
     */
    val hasContactsState = ObservableField<Boolean>(false)

    /**
     * Follows isMjUser each time the list view reports its empty state.
     */
    val selectAllVisible = ObservableField<Boolean>(false)

    /**
     * Count of running loads and bulk runs. It is incremented before work starts and decremented
     * in the matching finish, error or update step.
     */
    private var pendingTaskCount = 0

    /**
     * Starts true. Afterwards it follows remoteFetching on each empty-state report, and it is set
     * to false once remote contacts are accepted.
     */
    val loadingState = ObservableField<Boolean>(true)

    /**
     * Remote contacts state that the empty-state layout (contact_empty_state) binds: accepted is the
     * inverse of remoteFetching, enabled is the MJ-only filter, the count is the filtered list size.
     */
    val remoteContactsAccepted by lazy {
        // The dependency constructor of ObservableField re-notifies bindings whenever
        // remoteFetching changes, and get recomputes the value. A null remoteFetching is not equal
        // to false, so it reads as not accepted.
        object : ObservableField<Boolean>(contactListViewModel.remoteFetching) {
            override fun get(): Boolean = contactListViewModel.remoteFetching.get() == false
        }
    }
    val remoteContactsEnabled get() = contactListViewModel.mjOnly
    val contactsCount = ObservableField<Int>(0)

    /** The select-all box of contacts_fragment, whose label the selection code switches. */
    private val selectAll get() = binding.requireValue().selectAllCheckBox

    /**
     * Summary after a bulk delete with failures. The success line uses total minus failed, so a
     * total of 10 with 3 failed ids shows 7 deleted and 3 failed. Details looks the failed
     * contacts up for a list, and retry opens a progress mode and deletes only those ids again.
     */
    private fun showDeleteResultDialog(totalUploadedContact: Int, failedUploadedContacts: List<String>) {
        val safeUploadedContacts = totalUploadedContact - failedUploadedContacts.size
        val safeFailedContacts = failedUploadedContacts.size
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                    .setImageType(ContactBulkGenericDialog.ImageType.DELETE_ALERT)
                    .setTextLine1Text(
                            resources.getQuantityString(
                                    R.plurals.contact_bulk_deleted_successfully_count, safeUploadedContacts, safeUploadedContacts
                            )
                    )
                    .setTextLine2Text(
                            resources.getQuantityString(
                                R.plurals.contact_bulk_deleted_failed_count, safeFailedContacts, safeFailedContacts
                            )
                    )
                    .setButton1(R.string.contact_bulk_delete_dialog_details) {view -> showBulkDeleteResult(failedUploadedContacts)}
                    .setButton2(android.R.string.cancel) {view -> }
                    .setButton3(R.string.contact_bulk_dialog_retry) {view -> retryUploadForDelete(failedUploadedContacts)}
                    .build()
                    .show()
        }

    }
    /**
     * Called from doOnComplete with the failed ids. An empty list gets the plain success dialog
     * and any other list gets the summary. finishBulkProcess runs in both cases, finishing the
     * action mode after the dialog was requested.
     */
    private fun onBulkDeleteFinished(failedContacts: List<String>, totalCount: Int) {
        Timber.e("doOnFinishBulkDelete: bulk delete failed with success ${failedContacts.size} / $totalCount")
        if (failedContacts.isEmpty()) {
            showSuccessDialog(R.string.contact_bulk_delete_dialog_successful, ContactBulkGenericDialog.ImageType.DELETE_SUCCESS)
        }
        else {
            showDeleteResultDialog(totalCount, failedContacts)
        }
        finishBulkProcess()
    }
    /**
     * Resolves the failed ids to contacts and shows them in the partial-success dialog. Its retry
     * deletes the ids that dialog hands back. The dialog is skipped when the fragment no longer
     * has an activity.
     */
    private fun showBulkDeleteResult(failedContacts: List<String>) {
        contactsInteractor.execute(failedContacts).subscribe({ contacts ->
            if (activity != null) {
                ContactBulkPartialSuccessDialog(activity!!,
                    contacts.map { ContactUiModel(it) },
                    object : ContactBulkPartialSuccessDialog.OnRetryAction {
                        override fun onRetry(contactIds: List<String>) {
                            retryUploadForDelete(contactIds)
                        }
                    }
                ).show()
            }
        }, { Timber.e(it) }).addTo(disposables)
    }
    /**
     * Opens a fresh progress action mode first, since processBulkDelete rebinds actionMode and
     * needs the menu buttons cached in onCreateActionMode.
     */
    private fun retryUploadForDelete(failedUploadedContacts: List<String>) {
        startProgressMode(actionModeRoutines)
        processBulkDelete(failedUploadedContacts)
    }

    /**
     * Per-emission step. It records that batch's failed ids and shows successCounter as a rounded
     * percent of totalCount, so 3 of 8 shows 38. The endCancelingAction call afterwards is where a
     * pending cancel takes effect.
     */
    private fun onNextBulkDelete(totalFailedDeletedContacts: MutableList<String>, nextFailedDeletedContacts: List<String>, successCounter: Int, totalCount: Int) {
        Timber.d("doOnNextBulkDelete: not delete=${nextFailedDeletedContacts.size} success=$successCounter total=${totalCount}")
        totalFailedDeletedContacts.addAll(nextFailedDeletedContacts)
        progressText.set(
            resources.getString(
                R.string.contact_bulk_dialog_deleting_progress,
                (successCounter * 100f / totalCount).roundToInt()
            )
        )
        endCancelingAction()
    }
    /**
     * Upload counterpart of the delete step. The batch's failed ids are kept and the percent is
     * successCounter over totalCount, rounded, so 5 of 12 shows 42. Then any pending cancel is
     * applied.
     */
    private fun onNextBulkUpload(totalFailedUploadedContacts: MutableList<String>, nextFailedUploadedContacts: List<String>, successCounter: Int, totalCount: Int) {
        Timber.d("not uploaded=${totalFailedUploadedContacts.size} success=$successCounter total=${totalCount}")
        totalFailedUploadedContacts.addAll(nextFailedUploadedContacts)
        progressText.set(
            resources.getString(
                R.string.contact_bulk_dialog_uploading_progress,
                (successCounter * 100f / totalCount).roundToInt()
            )
        )
        endCancelingAction()
    }

    /**
     * Confirmation when the selection is over the view model's size limit. Delete runs
     * processBulkDelete on the whole list, while cancel leaves the selection mode open.
     */
    private fun showExceedsDeleteLimitDialog(list: List<String>) {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(ContactBulkGenericDialog.ImageType.DELETE_ALERT)
                .setTextLine1(R.string.contact_bulk_delete_dialog_exceeds_limit_question)
                .setTextLine2Text("")
                .setButton1(android.R.string.cancel) {
                    // do nothing
                }
                .setButton3(R.string.contact_bulk_delete_dialog_delete_button) {
                    processBulkDelete(list)
                }
                .build()
                .show()
        }
    }
    /**
     * Applies a cancel requested from the menu. It disposes the running stream, so neither
     * doOnComplete nor a result dialog follows, and ends the run through finishBulkProcess. If the
     * stream was already disposed, only the flag is reset, so the counter is not decremented
     * twice.
     */
    private fun endCancelingAction() {
        Timber.d("endCancelingAction")
        if (isCancelling) {
            if (bulkOperationDisposable != null && !bulkOperationDisposable!!.isDisposed) {
                bulkOperationDisposable?.dispose()
                finishBulkProcess()
            }
            isCancelling = false

        }
    }

    /**
     * Shown instead of starting a run when MainApplication reports no network. It has only an OK
     * button, and the selection mode stays open.
     */
    private fun showNetworkErrorDialog() {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(ContactBulkGenericDialog.ImageType.UPLOAD_ALERT)
                .setTextLine1(R.string.contact_bulk_dialog_network_issue)
                .setTextLine2(R.string.contact_bulk_dialog_network_issue_try_later)
                .setButton2(android.R.string.ok){}
                .build()
                .show()
        }
    }

    /**
     * Error dialog for an upload or delete stream that failed. The image type tells which
     * operation it was.
     */
    private fun showFailedDialog(imageType: ContactBulkGenericDialog.ImageType) {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(imageType)
                .setTextLine1(R.string.contact_bulk_dialog_failed)
                .setTextLine2(R.string.contact_bulk_dialog_failed_try_again)
                .setButton2(android.R.string.ok){}
                .build()
                .show()
        }
    }

    /**
     * Used when every contact in a run succeeded. The second line is set to the empty_text
     * resource.
     */
    private fun showSuccessDialog(@StringRes successText: Int, imageType: ContactBulkGenericDialog.ImageType) {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(imageType)
                .setTextLine1(successText)
                .setTextLine2(R.string.empty_text)
                .setButton2(android.R.string.ok){}
                .build()
                .show()
        }
    }

    /**
     * Upload counterpart of the delete summary, so a total of 20 with 4 failed ids shows 16
     * uploaded and 4 failed. Details and retry both get the failed ids, which showBulkUploadResult
     * and retryUploadAction cut at the first underscore before looking them up.
     */
    private fun showUploadResultDialog(totalUploadedContact: Int, failedUploadedContacts: List<String>) {
        val safeUploadedContacts = totalUploadedContact - failedUploadedContacts.size
        val safeFailedContacts = failedUploadedContacts.size
        activity?.let { it ->
            ContactBulkGenericDialog.Builder(it)
                .setImageType(ContactBulkGenericDialog.ImageType.UPLOAD_ALERT)
                .setTextLine1Text(
                        resources.getQuantityString(
                                R.plurals.contact_bulk_upload_successfully_count, safeUploadedContacts, safeUploadedContacts
                        )
                )
                .setTextLine2Text(
                        resources.getQuantityString(
                            R.plurals.contact_bulk_upload_failed_count, safeFailedContacts, safeFailedContacts
                        )
                )
                .setButton1(R.string.contact_bulk_upload_dialog_details) { view ->
                    showBulkUploadResult(failedUploadedContacts) }
                .setButton2(android.R.string.cancel) {}
                .setButton3(R.string.contact_bulk_dialog_retry) {retryUploadAction(failedUploadedContacts)}
                .build()
                .show()
        }
    }

    /**
     * Cuts each id at its first underscore, so "42_7" becomes "42", then looks those up and lists
     * them. Retry in that dialog uploads every id of the original list again, not the ids the
     * dialog passes back.
     */
    private fun showBulkUploadResult(v: List<String>) {
        contactsInteractor.execute(v.map { it.substringBefore("_") + "" }.map {
            if (it.endsWith("_")) it.dropLast(1) else it
        }).subscribe({ contacts ->
            if (activity != null) {
                ContactBulkPartialSuccessDialog(activity!!,
                        contacts.map { ContactUiModel(it) },
                        object : ContactBulkPartialSuccessDialog.OnRetryAction {
                            override fun onRetry(contactIds: List<String>) {
                                retryUploadAction(v)
                            }
                        }
                ).show()
            }
        }, { Timber.e(it) }).addTo(disposables)
    }

    /**
     * Opens a progress mode, turns the ids into contacts in the same way as showBulkUploadResult
     * and uploads them. If the lookup fails, the action mode is finished and nothing is uploaded.
     */
    private fun retryUploadAction(failedUploadedContacts: List<String>) {
        startProgressMode(actionModeRoutines)
        contactsInteractor.execute(failedUploadedContacts.map { it.substringBefore("_") + "" }.map {
            if (it.endsWith("_")) it.dropLast(1) else it
        })
            .subscribe({ contacts ->
                processBulkUpload(contacts.map { ContactUiModel(it) })
            }, {
                Timber.e(it)
                actionMode.finish()
            })
    }

    /**
     * Last confirmation before a delete within the limit. The plural resource is chosen by the
     * selection size. Cancel finishes the action mode, which clears the selection in
     * onDestroyActionMode.
     */
    private fun showBulkDeleteWarning(selected: List<String>) {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                .setTextLine1(R.string.chat_bulk_delete_warning_first_line)
                .setTextLine2Text(
                    resources.getQuantityString(
                        R.plurals.contact_bulk_delete_warning_second_line, selected.size
                    )
                )
                .setButton1(android.R.string.cancel) {
                    actionMode.finish()
                }
                .setButton3(R.string.contact_bulk_delete_dialog_delete_button) {
                    processBulkDelete(selected)
                }
                .build()
                .show()
        }
    }

    /**
     * Starts a bulk delete on the current actionMode and swaps its content for the progress
     * layout. Each emission carries a success count, summed into successCounter, and the failed
     * ids of that batch. On completion the failures are taken as the trailing ids beyond the
     * success count, so 10 ids with 7 successes reports the last 3.
     */
    internal fun processBulkDelete(contactIdsToDelete: List<String>) {
        Timber.d("processBulkDelete ${contactIdsToDelete.size}")
        progressText.set(resources.getString(R.string.contact_bulk_dialog_deleting_progress, 0))
        val totalFailedDeleteContacts: MutableList<String> = mutableListOf()
        var successCounter = 0
        val totalCount = contactIdsToDelete.size
        loadingCounter.set(++pendingTaskCount)
        mainViewModel.loadingFlag().value = true
        bindProgressUploadMenu(actionMode)
        // Only one bulk run is tracked, so one that is still running is dropped and its progress
        // cannot mix with this run.
        if (bulkOperationDisposable != null && !bulkOperationDisposable!!.isDisposed) {
            bulkOperationDisposable?.dispose()
        }
        // Emissions and completion are delivered on the main thread, where successCounter and the
        // observable fields are updated.
        bulkOperationDisposable = contactListViewModel.deleteSelectedContacts(contactIdsToDelete)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Treats the successes as the leading ids of the list. The reported failures are
                // this derived list, not the ids gathered in onNext.
                val failedDeleteContacts = contactIdsToDelete.takeLast(contactIdsToDelete.size - successCounter)
                totalFailedDeleteContacts.addAll(failedDeleteContacts)
                onBulkDeleteFinished(failedDeleteContacts, totalCount)
            }
            .subscribe({
                successCounter += it.first
                onNextBulkDelete(totalFailedDeleteContacts, it.second, successCounter, totalCount)
            }, {
                onBulkDeleteError(it)
            }, {
                // The result was already reported from doOnComplete, which runs before this.
            })

    }

    /**
     * Error path. It shows the failure dialog and ends the run the same way a completion does, so
     * the counter and the loading flag are restored.
     */
    private fun onBulkDeleteError(throwable: Throwable) {
        Timber.e(throwable, "doOnErrorBulkDelete: bulk delete failed")
        showFailedDialog(ContactBulkGenericDialog.ImageType.DELETE_ALERT)
        finishBulkProcess()
    }

    /**
     * Common end of every run. It decrements the task counter, finishes the action mode, which
     * triggers onDestroyActionMode and clears the selection, and turns the main loading flag off.
     */
    private fun finishBulkProcess() {
        Timber.d("doLastActionOnFinishBulkProcess")
        loadingCounter.set(--pendingTaskCount)
        actionMode.finish()
        mainViewModel.loadingFlag().value = false
    }

    /**
     * Upload counterpart of onBulkDeleteFinished. The log shows successes as total minus failures.
     */
    private fun onBulkUploadFinished(failedContacts: List<String>, totalCount: Int) {
        Timber.d("doOnFinishBulkUpload: bulk upload with success ratio ${totalCount - failedContacts.size} / $totalCount")
        if (failedContacts.isEmpty()) {
            showSuccessDialog(R.string.contact_bulk_upload_dialog_successful, ContactBulkGenericDialog.ImageType.UPLOAD_SUCCESS)
        }
        else {
            showUploadResultDialog(totalCount, failedContacts)
        }
        finishBulkProcess()
    }

    /**
     * Upload error path, with the same cleanup as a delete error.
     */
    private fun onBulkUploadError(it: Throwable) {
        Timber.e(it, "doOnErrorBulkUpload: bulk upload failed")
        showFailedDialog(ContactBulkGenericDialog.ImageType.UPLOAD_ALERT)
        finishBulkProcess()
    }

    /**
     * Leaves only the cancel button visible and replaces the mode's custom view with the progress
     * layout bound to this fragment, whose progressText and loadingCounter drive it. It needs the
     * menu buttons from onCreateActionMode and an attached activity.
     */
    private fun bindProgressUploadMenu(actionMode: ActionMode) {
        Timber.d("bindProgressUploadMenu")

        bulkCancelActionMenuButton.isVisible = true
        bulkUploadActionMenuButton.isVisible = false
        bulkDeleteActionMenuButton.isVisible = false

        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ContactActionModeProgressBarBinding = DataBindingUtil.inflate(inflater, R.layout.contact_action_mode_progress_bar,
                actionMode.customView as ViewGroup?, false)
        binding.contact = this

        actionMode.setCustomView(binding.root)
    }

    /**
     * Selection layout bound to this fragment, so it reads selectedCount, selectAllState and the
     * other observable fields directly.
     */
    private fun bindSelectionMenu(actionMode: ActionMode) {
        Timber.d("bindSelectionMenu")

        val inflater = activity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: ContactActionModeBarBinding = DataBindingUtil.inflate(inflater, R.layout.contact_action_mode_bar, actionMode.customView as ViewGroup?, false)
        binding.viewModel = this

        actionMode.setCustomView(binding.root)
    }

    /**
     * Opens a selection mode with the shared callback. The non-null assertion throws if the
     * activity does not start one.
     */
    private fun startSelectionMode(uploadMode: ActionMode.Callback) {
        Timber.d("startSelectionMode")
        actionMode = activity!!.startActionMode(uploadMode)!!
        bindSelectionMenu(actionMode)
        actionModeActive.set(true)
    }

    /**
     * Used by retries, which start outside a selection. Unlike startSelectionMode, it leaves
     * actionModeActive as it was.
     */
    internal fun startProgressMode(progressMode: ActionMode.Callback) {
        Timber.d("startProgressMode")
        actionMode = activity!!.startActionMode(progressMode)!!
        bindProgressUploadMenu(actionMode)
    }

    /**
     * Upload counterpart of processBulkDelete. The failures reported on completion are the ids of
     * the trailing contacts beyond the success count, so 12 contacts with 9 successes reports the
     * last 3.
     */
    internal fun processBulkUpload(contactsToUpload: List<ContactUiModel>) {
        Timber.d("processBulkUpload ${contactsToUpload.size}")
        progressText.set(resources.getString(R.string.contact_bulk_dialog_uploading_progress, 0))
        val totalFailedUploadedContacts: MutableList<String> = mutableListOf()
        var successCounter = 0
        val totalCount = contactsToUpload.size


        mainViewModel.loadingFlag().value = true

        loadingCounter.set(++pendingTaskCount)

        bindProgressUploadMenu(actionMode)

        // Drops a run that is still in progress, so only one stream updates the progress.
        if (bulkOperationDisposable != null && !bulkOperationDisposable!!.isDisposed) {
            bulkOperationDisposable?.dispose()
        }

        bulkOperationDisposable = contactListViewModel.sendSelectedContacts(contactsToUpload)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnComplete {
                    // Maps the trailing unsent models to their contactId, the id form that the
                    // retry and details paths cut at an underscore.
                    val failedUploadedContacts = contactsToUpload.takeLast(contactsToUpload.size - successCounter).map { it.contactId }
                    totalFailedUploadedContacts.addAll(failedUploadedContacts)
                    onBulkUploadFinished(failedUploadedContacts, totalCount)
                }.subscribe({
                    successCounter += it.first
                    onNextBulkUpload(totalFailedUploadedContacts, it.second, successCounter, totalCount)
                }, {
                    onBulkUploadError(it)
                }, {
                    // The result was already reported from doOnComplete, which runs before this.
                })
    }

    /**
     * Confirmation when the selection is over the size limit. Upload proceeds with the whole list,
     * while cancel does nothing.
     */
    private fun showExceedsUploadLimitDialog(list: List<ContactUiModel>) {
        activity?.let {
            ContactBulkGenericDialog.Builder(it)
                .setImageType(ContactBulkGenericDialog.ImageType.UPLOAD_ALERT)
                .setTextLine1(R.string.contact_bulk_upload_dialog_exceeds_limit_question)
                .setTextLine2(R.string.contact_bulk_upload_dialog_exceeds_limit)
                .setButton1(android.R.string.cancel) {
                    // do nothing
                }
                .setButton3(R.string.contact_bulk_upload_dialog_upload) {
                    processBulkUpload(list)
                }
                .build()
                .show()
        }
    }

    /**
     * Closes the dialer's dialog through its static flag when this tab pauses. The flag is reset
     * so the dismiss happens only once.
     */
    override fun onPause() {
        super.onPause()
        if (DialerFragment.dialogShowing) {
            DialerFragment.dialogShowing = false
            DialerFragment.dialog.dismiss()
        }
    }

    /**
     * Opens the system insert-contact screen, and the extra asks the editor to finish once the
     * save completes. When no app handles the intent a toast is shown, other failures are only
     * logged, and in both cases the action menu stays expanded.
     */
    fun onClickFabAddDeviceContact(view: View) {
        Timber.d("onClickFabAddDeviceContact")
        try {
            val newContactIntent = Intent(ContactsContract.Intents.Insert.ACTION)
            newContactIntent.type = ContactsContract.Contacts.CONTENT_TYPE
            newContactIntent.putExtra("finishActivityOnSaveCompleted", true)
            view.context.startActivity(newContactIntent)
            binding.getValue()?.actionsMenu?.collapse()
        }
        catch (ex: ActivityNotFoundException) {
            Toast.makeText(view.context, view.context.getString(R.string.no_apps_found), Toast.LENGTH_LONG).show()
        }
        catch (e: Exception) {
            Timber.e("onClickFabAddDeviceContact() failed with exception ${e.message}")
        }

    }

    /**
     * Connects the adapter and all view model streams once the binding exists. The observers are
     * attached before loadLocalContacts starts the load. It also builds actionModeRoutines, which
     * the selection and navigation events below need.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.requireValue().viewModel = this
        val contactsAdapter = ContactListAdapter(contactListViewModel)
        contactsAdapter.setOnSectionsChangeListener(binding.requireValue().fastScroller)

        // A null query is treated as the empty query.
        contactListViewModel.liveSearchQuery.observe(viewLifecycleOwner, { query ->

            contactsAdapter.filterByQuery(query ?: "")
        })
        // When search turns visible, the input is shrunk to 1 by 1, enabled and focused, and the
        // soft keyboard is requested. When search turns hidden, the input is only disabled. Any
        // exception is printed and logged instead of being thrown.
        contactListViewModel.searchVisible.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                try {
                    val editText =
                        when (view != null) {
                            true -> {
                                view?.findViewById<EditText>(R.id.input)
                            }
                            else -> null
                        }
                    if (contactListViewModel.searchVisible.get()) {
                        editText?.height = 1
                        editText?.width = 1
                        editText?.isEnabled = true
                        editText?.isFocusable = true
                        editText?.requestFocus()
                        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
                    }
                    else editText?.isEnabled = false
                }
                catch (e: Exception) {
                    e.printStackTrace()
                    Timber.e("OnPropertyChangedCallback ${Unit}")
                }
            }
        }.also { searchVisibleCallback = it })
        // The update counts as a pending task only while the adapter is refreshed. A null pair
        // gives an empty list and a filter that always returns true. hasLocalContacts is only ever
        // set to true here, and only when READ_CONTACTS is granted.
        contactListViewModel.filteredContacts.observe(viewLifecycleOwner, { pair ->
            loadingCounter.set(++pendingTaskCount)
            contactsAdapter.updateContacts(pair?.first ?: emptyList(), pair?.second ?: { true })
            contactsCount.set(pair?.first?.size ?: 0)
            if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                // at least one contact that is not remote yet
                if (pair?.first?.any { !it.isRemote } == true) {
                    contactListViewModel.hasLocalContacts.set(true)
                }
            }
            loadingCounter.set(--pendingTaskCount)
        })
        binding.requireValue().setListViewModel(contactListViewModel)
        val recyclerView = binding.requireValue().contactsList

        recyclerView.setAdapter(contactsAdapter)
        // Runs on each empty-state report from the list view. The state counts as empty only when
        // the view is empty and the filtered list has no entries. The adapter's selectable count
        // is logged but does not decide the state.
        binding.requireValue().contactsList.emptyStateSubject
                .subscribe { isEmpty ->
                    val selectableItemsCount = contactListViewModel.filteredContacts.value?.first!!.size
                    Timber.d("selectable items count$selectableItemsCount")
                    Timber.d("isEmpty ${isEmpty && contactsAdapter.getSelectableCount() <= 0}")
                    hasContactsState.set(isEmpty && selectableItemsCount <= 0)
                    contactListViewModel.emptyState.value = isEmpty && selectableItemsCount <= 0
                    selectAllVisible.set(contactListViewModel.isMjUser.get())
                    loadingState.set(contactListViewModel.remoteFetching.get())
                }.addTo(disposables)
        recyclerView.addOnScrollListener(binding.requireValue().fastScroller.onScrollListener)
        recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(contactsAdapter))
        binding.requireValue().fastScroller.setRecycler(recyclerView)
        // Started after the observers above are attached, so the first result reaches the adapter.
        contactListViewModel.loadLocalContacts()

        // Select-all handler. When there is a search text, it first narrows the adapter's visible
        // contacts to those whose name or any email contains the text ignoring case, or whose any
        // phone value contains it as typed, so select-all acts on the matches only. An empty text
        // matches every contact. The adapter then selects or clears the contacts, and the label is
        // flipped afterwards.
        val selectAllCallback = object: androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(p0: androidx.databinding.Observable?, p1: Int) {
                Timber.d("isselectedallcheckbox" + selectAllState.get().toString())
                val queryText = contactListViewModel.searchText.get()
                Timber.d("query is$queryText")
                val fromFilter = ArrayList<ContactUiModel>()
                if (queryText != null) {
                    for (contact in contactListViewModel.filteredContacts.value?.first!!) {
                        val containsName = contact.fullName.contains(queryText, ignoreCase = true)
                        val containsPhone = contact.phoneNumbers.any { phone -> phone.value.contains(queryText) }
                        val containsEmails = contact.emails.any {
                            email -> email.value.contains(queryText, ignoreCase = true)
                        }
                        val contains = containsEmails || containsPhone || containsName
                        // Skips a contact that is already in the list by ContactUiModel equality,
                        // so a repeated entry is added once.
                        if (!fromFilter.contains(ContactUiModel(contact)) && contains) {
                            fromFilter.add(ContactUiModel(contact))
                        }
                    }
                    Timber.d("size now of the adapter${fromFilter.size}")
                    contactsAdapter.replaceVisibleContacts(fromFilter)
                }
                contactsAdapter.selectAll(selectAllState.get()!!).subscribe {
                    updateSelectAllLabel()
                }
            }
        }
        selectAllState.addOnPropertyChangedCallback(selectAllCallback)
        // Only changes of the adapter's all-checked state are handled. A true state sets the
        // unselect label. A false state restores the select label only while the unselect label is
        // shown.
        contactsAdapter.allCheckedSubject
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // update the state without triggering the select-all callback
                    selectAllState.removeOnPropertyChangedCallback(selectAllCallback)
                    selectAllState.set(it)
                    if (it) {
                        selectAll.text =
                            getString(R.string.contacts_unselect_all)
                    } else if (selectAll.text.equals(
                            getString(R.string.contacts_unselect_all)
                        ) && !it
                    ) {
                        selectAll.text =
                            getString(R.string.contacts_select_all)
                    }
                    selectAllState.addOnPropertyChangedCallback(selectAllCallback)
                }.addTo(disposables)
        // selectedCount follows the adapter's count. While bulkModeActive is set, a count of zero
        // clears the flag and finishes the action mode.
        contactsAdapter.checkedCountSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                selectedCount.set(it.toString())
                if (bulkModeActive)
                    if (selectedCount.get().equals("0")) {
                        Timber.d("finish action mode")
                        bulkModeActive = false
                        actionMode.finish()
                }
        }.addTo(disposables)
        // A contact click opens the phone list dialog for that contact.
        contactListViewModel.contactClicks
                .subscribe {
                    val fragmentManager = activity!!.supportFragmentManager
                    ContactPhonesFragment.newInstance(it)
                            .show(fragmentManager, "phones_list_dialog")
                }.addTo(disposables)

        // Shared by every action mode this fragment opens. Its subscriptions last only as long as
        // one mode.
        actionModeRoutines = object: ActionMode.Callback {
            private val actionModeDisposables: CompositeDisposable = CompositeDisposable()
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                Timber.d("onActionItemClicked $mode ${item?.itemId}")
                // Any menu click clears bulkModeActive, so a checked count falling to zero during
                // a run no longer finishes the mode.
                bulkModeActive = false
                Timber.d("contacts displayed size" + contactsAdapter.getVisibleCount())
                Timber.d("contacts selected are" + contactsAdapter.getSelectedContacts())
                when (item!!.itemId) {
                    // Only marks the request: endCancelingAction disposes the stream after the
                    // next progress emission, and hiding the button prevents a second request.
                    R.id.action_bulk_cancel -> {
                        // cancel all still uploading contacts
                        Timber.d("cancel bulk upload|delete")
                        isCancelling = true
                        progressText.set(getString(R.string.contact_bulk_canceling))
                        bulkCancelActionMenuButton.isVisible = false
                    }
                    R.id.action_bulk_delete -> {
                        // The network is checked before the size limit, so offline always shows
                        // the network dialog whatever the selection size. The size check gets the
                        // contacts, while the dialogs get the ids.
                        when {
                            !MainApplication.isNetworkAvailable(activity!!) -> showNetworkErrorDialog()
                            contactListViewModel.isSelectionTooLarge(contactsAdapter.getSelectedContacts()) -> {
                                val selectedContacts = contactsAdapter.getSelectedIds()
                                showExceedsDeleteLimitDialog(selectedContacts)
                            }
                            else -> {
                                val selectedContacts = contactsAdapter.getSelectedIds()
                                showBulkDeleteWarning(selectedContacts)
                            }
                        }
                    }
                    R.id.action_bulk_upload -> {
                        Timber.d("start bulk upload action")
                        Timber.d("contacts displayed size" + contactsAdapter.getVisibleCount())
                        Timber.d("contacts selected are" + contactsAdapter.getSelectedContacts())
                        val selectedContacts = contactsAdapter.getSelectedContacts()
                        // Same order as for delete. An upload within the limit starts at once
                        // without a confirmation dialog.
                        when {
                            !MainApplication.isNetworkAvailable(activity!!) -> showNetworkErrorDialog()
                            contactListViewModel.isSelectionTooLarge(selectedContacts) -> {
                                showExceedsUploadLimitDialog(selectedContacts)
                            }
                            else -> {
                                processBulkUpload(selectedContacts)
                            }
                        }
                    }
                    else -> return false
                }
                return true
            }


            // Turning searchVisible on here fires the search callback, which focuses the input and
            // shows the keyboard. All three buttons start hidden. The checked count then shows
            // upload and delete when isMjUser is true, and only delete otherwise, whenever at
            // least one contact is checked.
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                Timber.d("onCreateActionMode $mode menu size=${menu?.size()}")
                val inflater: MenuInflater = mode!!.menuInflater

                contactListViewModel.actionModeActive.set(true)

                contactListViewModel.searchVisible.set(true)
                // Inflate a menu resource providing context menu items
                inflater.inflate(R.menu.contact_multiselect, menu)
                bulkUploadActionMenuButton = menu!!.findItem(R.id.action_bulk_upload)
                bulkDeleteActionMenuButton = menu.findItem(R.id.action_bulk_delete)
                bulkCancelActionMenuButton = menu.findItem(R.id.action_bulk_cancel)
                bulkUploadActionMenuButton.isVisible = false
                bulkDeleteActionMenuButton.isVisible = false
                bulkCancelActionMenuButton.isVisible = false

                if (contactListViewModel.isMjUser.get()!!) {
                    contactsAdapter.checkedCountSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { count ->
                            bulkUploadActionMenuButton.isVisible = count > 0
                            bulkDeleteActionMenuButton.isVisible = count > 0
                        }.addTo(actionModeDisposables)
                } else {
                    contactsAdapter.checkedCountSubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { count ->
                            bulkDeleteActionMenuButton.isVisible = count > 0
                        }.addTo(actionModeDisposables)
                }
                return true
            }

            // Resets both actionModeActive flags and bulkModeActive and clears the adapter
            // selection. It clears the per-mode subscriptions so a later mode can add new ones to
            // the same container.
            override fun onDestroyActionMode(mode: ActionMode?) {
                Timber.d("onDestroyActionMode")
                contactListViewModel.actionModeActive.set(false)
                bulkModeActive = false
                actionModeActive.set(false)
                contactsAdapter.clearSelection()
                actionModeDisposables.clear()
            }

            // Puts the adapter into selection mode each time the mode is prepared. Returning false
            // reports that the menu was not changed.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                Timber.d("onPrepareActionMode $mode menu size=${menu?.size()}")
                contactsAdapter.enterSelectionMode()
                return false
            }
        }
        // The main screen's Select reaches every tab; the tab shown takes it.
        mainViewModel.startSelectionEvent().observe(viewLifecycleOwner, {
            // Only the tab the user sees opens a selection mode.
            if (userVisibleHint) startSelectionMode(actionModeRoutines)
        })
        contactsAdapter.navigationEvents.observe(viewLifecycleOwner, {
            onSelectionPair(it)
        })
    }

    /**
     * Handles adapter navigation: START_ACTION_MODE opens a selection and ENTER_ITEM opens the
     * details for the id in second, while other events are ignored. A null event throws at the
     * assertion.
     */
    private fun onSelectionPair(it: Pair<ChatListEvent, String>?) {
        it!!
        when (it.first) {
            ChatListEvent.START_ACTION_MODE -> {
                startSelectionMode(actionModeRoutines)
            }
            ChatListEvent.ENTER_ITEM -> {
                ContactDetailsActivity.start(context, it.second)
            }
            else -> return

        }
    }

    /**
     * Opens the app's own contact editor, unlike onClickFabAddDeviceContact, which uses the system
     * one, and collapses the action menu.
     */
    fun onClickAddContact(view: View) {
        EditContactActivity.open(view.context)
        binding.getValue()?.actionsMenu?.collapse()
    }

    /**
     * Success and error each decrement the pending counter once, balancing the increment. Success
     * also turns loadingState off.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onClickRemoteContactsAccept(view: View) {
        Timber.d("onClickRemoteContactsAccept")
        loadingCounter.set(++pendingTaskCount)
        contactListViewModel.updateFetchRemoteContacts()
                .subscribe({
                    onRemoteAccepted()
                }, {
                    Toast.makeText(context, R.string.couldnt_fetch_remote_contact, Toast.LENGTH_SHORT).show()
                    loadingCounter.set(--pendingTaskCount)
                    Timber.e(it, "Contacts accept failed")
                }).addTo(disposables)
    }

    private fun onRemoteAccepted() {
        Timber.d("Contacts accepted and fetched")
        loadingState.set(false)
        loadingCounter.set(--pendingTaskCount)
    }

    /**
     * Becoming visible enables ContactsFlags and runs ClearLocalContacts in the background.
     * Becoming hidden disables ContactsFlags and finishes the action mode, and the isInitialized
     * check covers the case where no mode was ever opened.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            ContactsFlags.enabled = true
            remoteContactsInteractor.execute().subscribeOn(Schedulers.io()).subscribe()
        }
        else {
            ContactsFlags.enabled = false
            if (::actionMode.isInitialized) {
                bulkModeActive = false
                actionMode.finish()
            }

        }

    }

    /**
     * Stores the preferences in the companion, where onResume reads them. They are shared by every
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("OnCreate")
        preferences = activity!!.getSharedPreferences("PREF_FILE", Context.MODE_PRIVATE)
    }

    /**
     * The binding is inflated and wrapped here, and onViewCreated and onActivityCreated rely on
     * this having run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val customBinding = DataBindingUtil.inflate<ContactsFragmentBinding>(
                inflater, R.layout.contacts_fragment,
                container, false)

        binding = FragmentScopedValue(this, customBinding)

        return customBinding.root
    }

    /**
     * Unregisters from the view model before the view goes, since the callback touches the view.
     * Clearing the disposables stops the view subscriptions, including the adapter streams.
     */
    override fun onDestroyView() {
        searchVisibleCallback?.let { contactListViewModel.searchVisible.removeOnPropertyChangedCallback(it) }
        searchVisibleCallback = null
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Header view for the tab strip. The main view model argument is not used.
     */
    override fun createView(inflater: LayoutInflater, parent: ViewGroup, mainViewModel: MainViewModel): View? {
        return DataBindingUtil.inflate<ContactsTabHeaderBinding>(inflater, R.layout.contacts_tab_header, parent, false).root
    }

    /**
     * Each resume hides the search and reloads isMjUser from the "ISMJ" string preference. Only
     * "true", in any letter case, gives true, and a missing value gives false.
     */
    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        contactListViewModel.searchVisible.set(false)
        contactListViewModel.isMjUser.set(preferences!!.getString("ISMJ", "false")?.toBoolean())
        val imm = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        binding.getValue()?.let {
            imm.showSoftInput(it.searchEditText, 1)
        }
    }

    /**
     * A touch on the list hides the keyboard and returns false, so the list still receives the
     * touch and scrolls. A null binding is only logged.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val localBinding = binding.getValue()
        if (localBinding == null) {
            Timber.e("The auto cleared value is null")
        }
        localBinding?.contactsList?.setOnTouchListener { _, _ ->
            ContactEditUtils.hideKeyboard(view)
            false
        }
    }

    /**
     * Flips the label, comparing it to the select-all text while ignoring case. Any text other
     * than the select-all text becomes the select-all text.
     */
    fun updateSelectAllLabel() {
        if (selectAll.text.toString().equals(getString(R.string.contacts_select_all), ignoreCase = true)) {
            selectAll.text = getString(R.string.contacts_unselect_all)
        }
        else {
            selectAll.text = getString(R.string.contacts_select_all)
        }
    }

    override fun getLayoutId(): Int = R.drawable.person_selector_24dp

    override val screenName: String get() = "contact_list"

    /**
     * Companion state is shared across instances and outlives any view.
     */
    companion object {
        var preferences: SharedPreferences? = null
        /**
         * Checked in the count handler to end the mode when the count reaches zero. Every path in
         * this class sets it false.
         */
        var bulkModeActive = false

        /** Raised by ContactListAdapter when a contact click or long click selects. */
        val isActionModeActive: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

        fun newInstance(): ContactListFragment = ContactListFragment()

    }

}
