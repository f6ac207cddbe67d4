/*
 * Backs the contacts list screen: it merges the stream of all contacts with the latest search
 * input (text plus MJ-only flag), filters the list off the main thread, and posts it to LiveData
 * together with a text-match predicate that the view applies. Search input reaches the shared
 * BehaviorSubject `searchInputs` from three places: a debounced text watcher, the `mjOnly`
 * property callback, and `loadLocalContacts`. Other streams set binding flags for the empty state,
 * remote fetching and local import. Refresh, send, delete and click handlers call use cases. Every
 * long-lived subscription is added to `disposables`, which `onCleared` disposes.
 */
package com.mj.callapp.ui.gui.contacts.list

import android.annotation.SuppressLint
import android.app.Application
import android.app.ProgressDialog
import android.content.Context
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.ContactsFlagUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsListUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsNamesUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsPairsUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSubjectUseCase
import com.mj.callapp.domain.interactor.contacts.ContactsSyncStatusUseCase
import com.mj.callapp.domain.interactor.contacts.IsContactsDirty
import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import com.mj.callapp.domain.interactor.contacts.RefreshAndPullContacts
import com.mj.callapp.domain.interactor.contacts.RemoteContactsSyncedUseCase
import com.mj.callapp.domain.interactor.contacts.StopObservingContacts
import com.mj.callapp.domain.interactor.features.AccountExtensionInteractor
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.SimpleTextWatcher
import com.mj.callapp.ui.gui.contacts.ContactListFragment
import com.mj.callapp.ui.gui.contacts.ContactSizeChecker
import com.mj.callapp.ui.gui.contacts.ContactVisibilityFilter
import com.mj.callapp.ui.gui.contacts.edit.ContactEditUtils
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.CallPlacer
import app.contacts.Contact
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import phone.PhoneFormatter
import phone.describeThrowable
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Constructor use cases that are used only to build streams in `init` are not stored as fields;
 * the rest are copied into the private fields below.
 */
class ContactListViewModel(
    app: Application,
    getAllContacts: ContactsListUseCase,
    trackEmptyStateRemoteContactsUseCase: RemoteContactsSyncedUseCase,
    getRemoteContactsAcceptClickedUseCase: IsContactsDirty,
    trackContactsPulledEventsUseCase: ContactsSubjectUseCase,
    trackInitLocalContactsImportedEventUseCase: ContactsSyncStatusUseCase,
    stopObservingLocalContactsUseCase: StopObservingContacts,
    fetchRemoteContactsUseCase: PullRemoteContacts,
    updateFetchRemoteContactsClickedUseCase: ContactsFlagUseCase,
    refreshContactsUseCase: RefreshAndPullContacts,
    addNewRemoteContactsUseCase: ContactsPairsUseCase,
    callCreator: CallPlacer,
    deleteRemoteContactsUseCase: ContactsNamesUseCase,
    logger: AnalyticsTracker,
    contactFilter: ContactVisibilityFilter,
    isSelectedItemsSizeTooLarge: ContactSizeChecker,
    isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
    getExtensionUseCase: AccountExtensionInteractor
) : AndroidViewModel(app) {

    private val stopObservingLocalContacts = stopObservingLocalContactsUseCase
    private val fetchRemoteContacts = fetchRemoteContactsUseCase
    private val updateFetchRemoteContactsClicked = updateFetchRemoteContactsClickedUseCase
    private val refreshContacts = refreshContactsUseCase
    private val addNewRemoteContacts = addNewRemoteContactsUseCase
    private val callCreator = callCreator
    private val deleteRemoteContacts = deleteRemoteContactsUseCase
    private val logger = logger
    private val contactFilter = contactFilter
    private val isSelectedItemsSizeTooLarge = isSelectedItemsSizeTooLarge
    private val isVoicemailNumber = isVoicemailNumberUseCase
    private val extension = getExtensionUseCase

    /**
     * Observable fields read by data binding; setting them refreshes the bound views.
     */
    val mjOnlyChecked = ObservableField(false)
    val refreshing = ObservableField(false)
    val remoteEmpty = ObservableField(false)
    val contactsPermissionGranted = ObservableField(true)

    private val disposables = CompositeDisposable()

    /**
     * Holds the filtered list and a predicate rather than a pre-searched list, so the consumer
     * decides which entries to show; the pull handler below can swap the predicate without
     * refiltering.
     */
    val filteredContacts = MutableLiveData<Pair<List<Contact>, (Contact) -> Boolean>>()

    val searchQuery = MutableLiveData<String>()
    private val searchSubject = PublishSubject.create<String>()

    val searchText = ObservableField<String>("")

    val searchVisible = ObservableBoolean(false) // show/hide toolbar search view

    val mjOnly = ObservableField(false)
    val localPermissionGranted = ObservableBoolean(true)
    val hasSearchText = ObservableBoolean(false)

    val localContactsImported = ObservableBoolean(false)

    /**
     * As a BehaviorSubject it replays the latest pair to late subscribers, which `combineLatest`
     * in `init` relies on.
     */
    val searchInputs: Subject<Pair<String, Boolean>> = BehaviorSubject.create() // name to mjOnly

    val remoteFetching = ObservableField(false)

    val contactClicks: Subject<ContactUiModel> = PublishSubject.create()

    val noChangesAfterPull = MutableLiveData<Boolean>()

    // State the contacts tab (ContactListFragment) keeps here.
    val isMjUser = ObservableField(false)
    val actionModeActive = ObservableField(false)
    val hasLocalContacts = ObservableField(false)
    val emptyState = MutableLiveData<Boolean>()

    /** Publishes the list again for the current search text and MJ-only choice. */
    fun loadLocalContacts() {
        searchInputs.onNext(searchText.get().orEmpty() to (mjOnly.get() ?: false))
    }

    private val searchTextWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Updates the clear-button state on every keystroke, before the debounce, so it reacts
            // at once while the search itself waits.
            hasSearchText.set(text.length > 0)
            // new text goes into searchSubject
            searchSubject.onNext(text.toString())
        }
    }

    init {
        Timber.d("constructor")
        // Seeds the subject so `combineLatest` can emit as soon as the first contacts list
        // arrives; without a value here the list would stay empty until the user typed or toggled
        // the filter.
        searchInputs.onNext("" to false)

        // search query request flow
        val querySubject = searchSubject
                .debounce(300, TimeUnit.MILLISECONDS, Schedulers.io())
        // After the debounce, keystrokes "a", "an", "ann" that are each under 300 ms apart produce
        // a single "ann", paired with the current MJ-only value; the `!!` requires `mjOnly` to
        // hold a value.
        val querySub = querySubject.subscribe { words ->
            searchInputs.onNext(words to mjOnly.get()!!)
        }
        querySub.addTo(disposables)

        // search in contacts
        mjOnly.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            @SuppressLint("BinaryOperationInTimber")
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                Timber.d("onMjContactTypeCheckedChanged")
                Timber.d("onMjContactTypeCheckedChanged"+mjOnly.get().toString())
                // `ContactListFragment.preferences` must be set before `mjOnly` changes, or the
                // `!!` throws; the flag is stored as the string "true" or "false" under "ISMJ".
                val preferences = ContactListFragment.preferences

                val insert = preferences!!.edit()
                insert.putString("ISMJ", mjOnly.get().toString())
                insert.apply()

                contactsPermissionGranted.set(contactFilter.isNotMjOnly(mjOnly.get()!!))
                searchInputs.onNext(searchText.get()!! to mjOnly.get()!!) // search text here maybe empty but that's ok cuz state mjOnly changed
            }
        })

        // Emits a triple each time either the contact list or the search input changes, always
        // using the latest value of the other; the result then moves to an io thread so filtering
        // stays off the main thread.
        val contactsWithQuery = Observable.combineLatest(
                getAllContacts.execute()
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable(),
                searchInputs, BiFunction<List<Contact>, Pair<String, Boolean>, Triple<List<Contact>, String, Boolean>> { contactsList, searchInput ->
            return@BiFunction Triple(contactsList, searchInput.first, searchInput.second)
        }).observeOn(Schedulers.io()) // work on bg

        val filteredContacts = contactsWithQuery.map { (list, searchText, mjOnly) ->
            Timber.d(" filter $mjOnly size: ${list.size}")
            // With MJ-only on, a remote contact is always kept and any other contact depends on
            // `contactFilter`; with it off, every contact depends on `contactFilter`, which
            // receives the negated flag and whether the contact is local.
            val filtered = list.filter {
                (contactFilter.matchesDeviceAndLocal(!mjOnly, !it.isRemote) ||
                        (mjOnly && it.isRemote))
            }
            filtered to searchText // should be same mjOnly, so no need to propagate
        }.observeOn(Schedulers.io())

        val contactsLoad: Disposable = filteredContacts.subscribe({ (list, searchText) ->
            Timber.d("Contacts load ${list.size}")
            // `postValue` is used because this runs on an io thread. The name and email checks
            // ignore case but the phone check does not; for example, "ann" matches a contact named
            // "Joanna". An empty search text matches every contact, because any string contains
            // "".
            this.filteredContacts.postValue(list to { contact: Contact ->
                (contact.fullName.contains(searchText, true)
                        || contact.phoneNumbers.any { it.value.contains(searchText) }
                        || contact.emails.any { it.value.contains(searchText, true) })
            })
        })
        contactsLoad.addTo(disposables)

        // empty state logic
        val emptyStateContacts = trackEmptyStateRemoteContactsUseCase.execute()
                .toObservable()
                .doOnError { Timber.e("error while tracking all remote contacts size: ${it.describeThrowable()}") }
                .onErrorReturn { false }

        // Because of `onErrorReturn`, an upstream failure reaches this subscriber as a final
        // `false` value followed by completion, not through the error callback.
        val emptyStateSubscribe = emptyStateContacts.subscribe({ isNotLoggedIn ->
            Timber.d("onNext empty state contact $isNotLoggedIn")
            localPermissionGranted.set(isNotLoggedIn)
        }, {
            Timber.d("onError empty state contact!")
        }, {
            Timber.d("onComplete empty state contact!")
        })
        emptyStateSubscribe.addTo(disposables)

        val acceptedObs = getRemoteContactsAcceptClickedUseCase.execute()
                .observeOn(AndroidSchedulers.mainThread())
        // The flag shown to the UI is the inverse of the stored clicked state.
        val acceptedSub = acceptedObs.subscribe { clicked -> remoteFetching.set(!clicked) }
        acceptedSub.addTo(disposables)


        // When a pull reports changes, the current list is reposted with a predicate that accepts
        // every contact, so the search text is ignored until the next search or list emission.
        // With no list posted yet, an empty list is sent.
        val contactsPullSub = trackContactsPulledEventsUseCase.execute()
                .subscribe { changed ->
                    if (changed) {
                        // touch subject so that it invalidates filter predicate
                        val current = this.filteredContacts.value
                        val updated = if (current?.first != null) current.first else emptyList()
                        this.filteredContacts.postValue(updated to { _: Contact -> true })
                    }
                }
        contactsPullSub.addTo(disposables)

        trackInitLocalContactsImportedEventUseCase
                .execute()
                .subscribe {
                    localContactsImported.set(it)
                }
                .addTo(disposables)

    }

    fun onRefresh(ctx: Context) {
        Timber.d("on refresh")
        // The spinner turns on at once and is turned off by the 800 ms timer below, not by the
        // refresh finishing.
        refreshing.set(true)

        if (MainApplication.isNetworkAvailable(ctx)) {
            // Runs on the single-thread scheduler and reports failures with a toast on the main
            // thread; a successful refresh only logs here.
            val refreshContactsObs = refreshContacts.execute()
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ Timber.d("refresh Contacts successful") }, { error ->
                        Timber.e(error)
                        Toast.makeText(ctx, R.string.couldnt_refresh, Toast.LENGTH_LONG).show()
                    })

            refreshContactsObs.addTo(disposables)

            // Clears the spinner 800 ms after the tap whether the refresh is still running, has
            // finished, or has failed.
            val periodicObs = Observable.timer(800, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { refreshing.set(false) }

            periodicObs.addTo(disposables)

        } else {
            // Offline, nothing is requested and the spinner is cleared at once.
            Toast.makeText(ctx, R.string.no_internet_cant_refresh, Toast.LENGTH_LONG).show()
            refreshing.set(false)
        }

    }

    private fun clearSearchText() {
        searchText.set("")
    }

    fun clearSearch() {
        // Setting `mjOnly` to false fires its property callback only when the value actually
        // changes, which republishes the search input.
        clearSearchText()
        mjOnly.set(false)
    }

    fun sendSelectedContacts(itemsToSend: List<ContactUiModel>): Observable<Pair<Int, List<String>>> {
        Timber.d("sendSelectedContacts() ${itemsToSend.size}")
        // An empty selection returns a stream that completes with no items, so the use case is
        // never called.
        if (itemsToSend.isEmpty()) {
            return Observable.empty()
        }

        // Collects every selected item into one list of contact and avatar-action pairs, using the
        // size as a capacity hint, so the use case receives a single batch call.
        return Observable.fromIterable(itemsToSend)
                .map { it.toContact() to it.avatarEditAction }
                .toList(itemsToSend.size)
                .subscribeOn(Schedulers.computation())
                .flatMapObservable { addNewRemoteContacts.execute(it) }
    }

    fun updateFetchRemoteContacts(): Completable {
        // This flag is cleared right away, while the returned Completable does nothing until it is
        // subscribed.
        remoteFetching.set(false)
        // `andThen` starts the fetch only after the flag write completes; if the write fails, the
        // fetch never runs and the error goes to the subscriber on the main thread.
        return updateFetchRemoteContactsClicked.execute(true).andThen(fetchRemoteContacts.execute())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteSelectedContacts(idsToDelete: List<String>): Observable<Pair<Int, List<String>>> {
        Timber.d("deleteSelectedContacts() ${idsToDelete.size}")
        // Same empty-input rule as sending: no ids means an empty stream and no use case call.
        if (idsToDelete.isEmpty()) {
            return Observable.empty()
        }
        // Batches all ids into one list so the delete use case runs once for the whole selection.
        return Observable.fromIterable(idsToDelete)
                .toList(idsToDelete.size)
                .subscribeOn(Schedulers.computation())
                .flatMapObservable { deleteRemoteContacts.execute(it) }
    }

    fun isSelectionTooLarge(contactsToCount: List<ContactUiModel>): Boolean {
        return isSelectedItemsSizeTooLarge.isOverLimit(contactsToCount)
    }

    /**
     * Each read of this property builds a new LiveData. Because the source is a PublishSubject,
     * observers get only text typed after they start observing, and the latest value is kept under
     * backpressure.
     */
    val liveSearchQuery: LiveData<String>
        get() = (
                searchSubject.toFlowable(BackpressureStrategy.LATEST)
        ).toLiveData()

    override fun onCleared() {
        Timber.d("onCleared")
        super.onCleared()
        // The returned Completable is subscribed without keeping the Disposable, so it is not
        // cancelled by the `dispose` call that follows.
        stopObservingLocalContacts.execute().subscribe()
        disposables.dispose()
    }

    fun onClearSearchClick(theView: View) {
        // Only `searchQuery` is reset here; `searchText` and the search pipeline are left
        // untouched.
        searchQuery.value = ""
    }

    fun onSearchMagnifierClick(view: View) {
        // With text present, the first tap clears it and leaves the search view open; a second
        // tap, with the text now empty, hides the keyboard and closes the view. With empty text
        // and the view hidden, the tap opens it.
        if ("${searchText.get()}".isEmpty()) {
            if (searchVisible.get()) {
                ContactEditUtils.hideKeyboardDelayed(view)
            }
            searchVisible.set(!searchVisible.get())

        } else {
            clearSearchText()
        }
    }

    fun onContactClick(theView: View, contact: ContactUiModel) {
        // The network check comes first, so no dial attempt or analytics event happens offline.
        if (!MainApplication.isNetworkAvailable(theView.context)) {
            Toast.makeText(theView.context, R.string.no_internet_no_call_warning, Toast.LENGTH_LONG).show()
            Timber.d("no internet no call")
            return
        }
        onContactClicked(theView, contact)
        // The event is logged after `onContactClicked` returns, whichever of its three branches
        // ran.
        logger.trackEventFull("outgoing_call", AnalyticsEvent.CALL, "contact_list")
    }

    @SuppressLint("CheckResult")
    private fun onContactClicked(theView: View, contact: ContactUiModel) {
        // A contact with exactly one number is dialed directly; with several numbers, the contact
        // is emitted on `contactClicks` for subscribers to handle; with none, the case is logged
        // and reported to Crashlytics.
        if (contact.phoneNumbers.size == 1) { // call this number if number count is 1
            val phoneNumber = contact.phoneNumbers[0] as ContactPhoneNumberUiModel
            Timber.d("Contact clicked: call to this number " + phoneNumber.sourceNumber)

            PhoneFormatter.toDialDigits(phoneNumber.sourceNumber)

            // The progress dialog and `isCallInProgress` are shared static state on
            // `DialerViewModel`. This method sets the flag but never clears it, so the dialog
            // appears only while no call is flagged.
            if (!DialerViewModel.isCallInProgress && phoneNumber.sourceNumber != "") {
                DialerViewModel.progressDialog = ProgressDialog(theView.context,R.style.DialogScreen_DayNight)
                DialerViewModel.progressDialog.setMessage("Call is on progress")
                DialerViewModel.progressDialog.setTitle("Wait!")
                DialerViewModel.progressDialog.setIndeterminate(false)
                DialerViewModel.progressDialog.setCancelable(false)
                DialerViewModel.progressDialog.show()
                DialerViewModel.isCallInProgress = true
            }

            // Dialing depends only on the number being non-empty, not on `isCallInProgress`.
            if (phoneNumber.sourceNumber != "") {
                val number = PhoneFormatter.formatPhoneNumber(phoneNumber.sourceNumber)
                callCreator.dialNumber(number, theView.context)
            }

        } else if (contact.phoneNumbers.size > 1) {
            contactClicks.onNext(contact)
        } else {
            Timber.e("No phone number for contact. Shouldn't happen!")
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("No phone number for contact"))
        }
    }

    fun onSearchMagnifier(view: View) {
        Timber.d("onClickSearchMagnifier ${searchVisible.get()}")
        // Unlike `onSearchMagnifierClick`, this always clears the text and toggles visibility in
        // the same tap, hiding the keyboard first when the view was visible.
        searchText.set("")
        if (searchVisible.get()) {
            ContactEditUtils.hideKeyboardDelayed(view)
        }
        searchVisible.set(!searchVisible.get())
    }

    /**
     * Exposes the private watcher so it can be attached to the search input; typed text reaches
     * `searchSubject` only through it.
     */
    val searchTextWatcher2: TextWatcher
        get() = searchTextWatcher

}
