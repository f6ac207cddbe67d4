/*
 * Holds the bindable state and click handlers of the locked-account screen, and reports outcomes
 * only by setting navigationEvents, which DisabledAccountActivity observes. Logout runs
 * SignOutUseCase as an Rx stream whose result is delivered on the main thread, mapping success to
 * LOGOUT and failure to ERROR. Its subscription is kept in disposables and cleared in onCleared.
 */
package com.mj.callapp.ui.gui.disabledaccount

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.SignOutUseCase
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class DisabledAccountViewModel(private val logoutUseCasemj4b: SignOutUseCase,
                               private val logoutUseCasemjapp: SignOutWithAccountSwitchUseCase): ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Set true while logout or the customer-care dial is in progress; reset by doFinally, or by
     * the activity's onResume.
     */
    val loading = ObservableField(false)
    val navigationEvents = MutableLiveData<NavigationEvent>()

    var messageText = ObservableField("")
    var callVisible = ObservableField(false)

    fun onBackClick(view: View) {
        emitBack()
    }

    private fun emitLogout() {
        navigationEvents.value = NavigationEvent.LOGOUT
    }

    private fun showLoading() {
        loading.set(true)
    }

    private fun dismissLoading() {
        loading.set(false)
    }

    fun onClickCallCustomerCare(view: View) {
        Timber.d("onClickCallCustomerCare()")
        showLoading()
        emitCallCustomerCareCenter()
    }

    private fun emitCallCustomerCareCenter() {
        navigationEvents.value = NavigationEvent.CALL_CUSTOMER_CARE
    }

    private fun onLogoutComplete() {
        emitLogout()
    }

    private fun onLogoutFailure(t: Throwable) {
        emitError(t)
    }

    private fun emitError(t: Throwable) {
        navigationEvents.value = NavigationEvent.ERROR
    }

    private fun emitBack() {
        navigationEvents.value = NavigationEvent.BACK
    }

    fun onClickLogout(view: View) {
        // showLoading runs when the click subscribes, and doFinally clears loading after success,
        // failure or disposal, so the spinner never outlives the request.
        val scd = logoutUseCasemj4b
            .execute()
            .doOnSubscribe { showLoading() }
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { dismissLoading() }
            .subscribe(
                { onLogoutComplete() },
                this::onLogoutFailure)

        scd.addTo(disposables)
    }

    override fun onCleared() {
        // Disposes a pending logout, so no event is set once this view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    enum class NavigationEvent {
        LOGOUT, CALL_CUSTOMER_CARE, INIT, ERROR, BACK
    }

}
