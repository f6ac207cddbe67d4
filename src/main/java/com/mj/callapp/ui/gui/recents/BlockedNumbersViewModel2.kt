/*
 * Loads the blocked numbers once, when the view model is created, and exposes them as LiveData
 * along with observable loading and empty flags for data binding. The subscription is held in a
 * CompositeDisposable that onCleared disposes, so a pending request is dropped when the owner goes
 * away.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import api.BlockedNumbersApi
import app.sip.BlockedNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

@SuppressLint("CheckResult")
class BlockedNumbersViewModel2(private val blockNumbersRepository: BlockedNumbersApi) : ViewModel() {
    private val blockedNumbersData = MutableLiveData<List<BlockedNumber>>()
    private val disposables = CompositeDisposable()
    private val loadingState  = ObservableBoolean(false)
    private val emptyState = ObservableBoolean(false)

    val blockedNumbers get() = blockedNumbersData
    val loading get() = loadingState
    val empty get() = emptyState

    init {
        disposables.add(blockNumbersRepository
            .getBlockedNumbers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Blocked number result $it")
                blockedNumbersData.postValue(it)
                emptyState.set(false)
                // A null or empty result sets the empty state; any other result leaves it cleared.
                if (it.isNullOrEmpty()) {
                    emptyState.set(true)
                }
            }, {
                // On failure both flags are cleared, and the list LiveData keeps its previous
                // value.
                emptyState.set(false)
                loadingState.set(false)
                Timber.d("Erro $it")
            }))
    }


    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
