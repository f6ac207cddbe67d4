/*
 * Holds an editable address string, a bindable loading flag and a load state for an address
 * editing screen. Load states pushed into the LiveData are copied by a permanent observer into the
 * bindable state field, so views bound to either one see the same value. The address is a plain
 * string with no checks on set or get.
 */
package com.mj.callapp.ui.gui.settings

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import timber.log.Timber

class Edit911AddressViewModel: ViewModel() {

    private val loading = ObservableBoolean(false)
    private val state = ObservableField(LoadState.INIT)
    /**
     * Copies each posted LiveData value into state. It is registered with observeForever in init,
     * so it runs without any lifecycle owner.
     */
    private val stateObserver = Observer<LoadState> { state.set(it) }
    private val stateLiveData = MutableLiveData<LoadState>()

    private var address = ""

    init{
        Timber.d("Edit911AddressViewModel")
        stateLiveData.observeForever(stateObserver)
    }

    fun setAddress(address: String) {
        this.address = address
    }

    fun getAddress(): String {
        return address
    }

    fun getStateLiveData(): MutableLiveData<LoadState> {
        return stateLiveData
    }

    fun getState(): ObservableField<LoadState> {
        return state
    }

    fun getLoading(): ObservableBoolean {
        return loading
    }
}
