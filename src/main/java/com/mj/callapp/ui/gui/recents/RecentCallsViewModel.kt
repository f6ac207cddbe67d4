/*
 * Exposes the call log as UI models and deletes a given set of entries. isLoading stays true while
 * a deletion is running.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.calls.usecase.DeleteCallUseCase
import app.calls.usecase.GetAllCallsUseCase
import app.sip.CallLogEntry
import com.mj.callapp.ui.model.CallLogEntryUiModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * View model of recent calls.
 */
@SuppressLint("CheckResult")
class RecentCallsViewModel(private val trackAllRecentCallsUseCase: GetAllCallsUseCase,
                           private val deleteAllRecentCallsUseCase: DeleteCallUseCase) : ViewModel() {

  var isLoading: ObservableBoolean = ObservableBoolean(false)

  /**
   * Each entry becomes one delete Completable, run concurrently by flatMapCompletable, and the
   * result completes when all of them do. Nothing runs until it is subscribed, and an empty list
   * completes at once. isLoading is cleared on completion, error or disposal.
   */
  fun clearAllRecentCalls(calls: List<CallLogEntry>): Completable {
    return Observable.fromIterable(calls)
      .flatMapCompletable(deleteAllRecentCallsUseCase::execute)
      .doOnSubscribe { isLoading.set(true) }
      .doFinally { isLoading.set(false) }
  }

  /**
   * Each emitted list is converted on the main thread into a list of CallLogEntryUiModel objects,
   * one per entry.
   */
  fun getRecentCalls(): Flowable<List<CallLogEntryUiModel>> =
    trackAllRecentCallsUseCase.execute()
      .observeOn(AndroidSchedulers.mainThread())
      .map { it.map(::CallLogEntryUiModel) }
}
