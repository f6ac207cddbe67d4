/*
 * Loads the blocked-number list once, when the view model is created, and exposes it with a title,
 * a loading flag and an empty flag for data binding. getCpnList runs on the computation scheduler
 * and its result is handled on the main thread. The subscription is held in a CompositeDisposable
 * that onCleared clears.
 */
package com.mj.callapp.ui.gui.recents

import android.annotation.SuppressLint
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.CpnApi
import app.contacts.BlockedNumber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * View model of blocked numbers.
 */
@SuppressLint("CheckResult")
class BlockedNumbersViewModel(private val blockNumbersmjAppRepository: CpnApi) : ViewModel() {

    /**
     * Placeholder title shown until the first result arrives.
     */
    val title: MutableLiveData<String> = MutableLiveData("Blocked numbers (-/-)")

    val blockedNumbers = MutableLiveData<List<BlockedNumber>>()
    private val disposables = CompositeDisposable()
    private val loading = ObservableBoolean(false)
    val loadingState: ObservableBoolean get() = loading
    private val empty = ObservableBoolean(false)
    val emptyState: ObservableBoolean get() = empty

    var blockedCount : Int = 0
    var limit : Int = 99

    init {
        disposables.add(blockNumbersmjAppRepository.getCpnList().subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread()).subscribe ( {
                Timber.d( "Blocked number result $it")
                // When items is null, blockedNumbers keeps its previous value.
                it.items?.let {
                    blockedNumbers.value = it
                }
                // With size 5, index 10 and flag true, both values drop by one and the title reads
                // "Blocked numbers (4/9)".
                blockedCount = it.size
                limit = it.index
                if(it.flag) {
                    blockedCount--
                    limit--
                }
                title.value = "Blocked numbers (${blockedCount}/${limit})"
                loadingState.set(false)
                // The empty flag is only ever set to true here, and a later success does not reset
                // it.
                if(it.items == null || it.items!!.isEmpty()){
                    emptyState.set(true)
                }
            },{
                // On an error both flags end up false, so neither the loading nor the empty state
                // is shown.
                loadingState.set(false)
                emptyState.set(false)
                Timber.d( "Erro $it")
            }))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }
}
