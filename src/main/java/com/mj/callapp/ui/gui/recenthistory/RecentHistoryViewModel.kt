/*
 * Holds the filtered call list for the history screen. The use case's call lists are joined with
 * the latest chosen status filter, and each filtered result is posted to callsLiveData. The four
 * filter methods only push a status into the subject, and the subscription does the rest until
 * onCleared disposes it.
 */
package com.mj.callapp.ui.gui.recenthistory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.calls.usecase.GetAllCallsUseCase
import com.mj.callapp.addTo
import com.mj.callapp.ui.model.CallLogEntryUiModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import phone.describeThrowable
import timber.log.Timber

class RecentHistoryViewModel(private val trackAllRecentCallsUseCase: GetAllCallsUseCase): ViewModel() {

    val callsLiveData = MutableLiveData<List<CallLogEntryUiModel>>()

    private val filterSubject: Subject<CallLogEntryUiModel.CallStatus> = BehaviorSubject.create()

    private val disposables = CompositeDisposable()

    init {

        // Each list is moved to the main thread before it is mapped to UI models, so
        // callsLiveData.value is always set on the main thread.
        val updatesObservable = trackAllRecentCallsUseCase
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .map { callsList -> callsList.map { call -> CallLogEntryUiModel(call) } }
                .toObservable()

        // combineLatest waits until both a call list and a filter have arrived, then re-filters
        // whenever either one changes. The BehaviorSubject keeps the last filter, so each new call
        // list is filtered with it.
        val observable = Observable.combineLatest(updatesObservable, filterSubject, BiFunction<List<CallLogEntryUiModel>, CallLogEntryUiModel.CallStatus, List<CallLogEntryUiModel>>(::filterCallsByStatus))
                .doOnDispose(::logDisposed)

        val disposable = observable.subscribe({
            callsLiveData.value = it
        },{
            Timber.e("Init track all recent calls failed: ${describeThrowable(it)}")
        })

        disposable.addTo(disposables)

    }

    /**
     * UNDEFINED keeps every call. MISS also keeps DECLINED calls, so statuses MISS, DECLINED and
     * IN under the MISS filter give two entries. Any other filter needs an exact status match.
     */
    private fun filterCallsByStatus(callsList: List<CallLogEntryUiModel>, filterStatus: CallLogEntryUiModel.CallStatus): List<CallLogEntryUiModel> {
        return callsList.filter { call ->
            if (filterStatus == CallLogEntryUiModel.CallStatus.UNDEFINED) {
                true
            } else if (filterStatus == CallLogEntryUiModel.CallStatus.MISS){
                call.status == filterStatus || call.status == CallLogEntryUiModel.CallStatus.DECLINED
            } else {
                call.status == filterStatus
            }
        }
    }

    private fun logDisposed() {
        Timber.w("init track all recent calls was disposed")
    }

    fun filterMissed() {
        Timber.d("filterOnlyMissed")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.MISS)
    }

    fun filterOutgoing() {
        Timber.d("filterOnlyOutgoingCalls")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.OUT)
    }

    fun filterAll() {
        Timber.d("filterDisabled")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.UNDEFINED)

    }

    fun filterIncoming() {
        Timber.d("filterOnlyIncomingCalls")
        filterSubject.onNext(CallLogEntryUiModel.CallStatus.IN)

    }

    override fun onCleared() {
        super.onCleared()
        // Disposing ends the subscription and triggers logDisposed through doOnDispose.
        disposables.dispose()
    }

}
