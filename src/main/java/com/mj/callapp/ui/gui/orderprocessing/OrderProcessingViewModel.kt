/*
 * Runs the order-processing screen's two actions, retrying device registration and logging out.
 * Each action moves a single state through LiveData, which the activity observes, and through an
 * ObservableField, which the layout binds to. Subscriptions are kept in one composite that is
 * disposed when the view model is cleared. Failures keep the screen open as ORDER_PROCESSING,
 * except for non-API retry errors, which store a message and post OTHER_ERROR.
 */
package com.mj.callapp.ui.gui.orderprocessing

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.RegisterDeviceInteractor
import com.mj.callapp.domain.interactor.authorization.SignOutWithAccountSwitchUseCase
import com.mj.callapp.ui.gui.signin.ReceiptUtils.getErrorMessage
import com.mj.callapp.ui.utils.AnalyticsTracker
import app.errors.ApiException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class OrderProcessingViewModel(
    val logger: AnalyticsTracker,
    private val registerDeviceUseCase: RegisterDeviceInteractor,
    private val logoutUseCase: SignOutWithAccountSwitchUseCase
) : ViewModel() {

    /**
     * Mirror of state for data binding; it starts at ORDER_PROCESSING before the first posted
     * value arrives.
     */
    val stateField = ObservableField(OrderProcessingState.ORDER_PROCESSING)

    private val state = MutableLiveData<OrderProcessingState>()
    val stateLiveData: MutableLiveData<OrderProcessingState> get() = state
    private val disposables = CompositeDisposable()
    /**
     * Set only when a retry fails with a non-API error; it stays empty until then.
     */
    var lastSource: String = ""

    init {
        Timber.d("OrderProcessingViewModel()")
        // observeForever needs no lifecycle owner, so every value the LiveData delivers is copied
        // into stateField.
        state.observeForever { state -> stateField.set(state) }
        // postValue hands the value to the main thread later, so observers get this first state
        // asynchronously.
        state.postValue(OrderProcessingState.ORDER_PROCESSING)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending register or logout streams, so their callbacks can't post after
        // the view model is cleared.
        disposables.dispose()
    }

    fun onClickRetry(view: View) {
        // Registration runs on the io scheduler and results come back on the main thread.
        // doOnSubscribe posts LOADING before any work starts.
        registerDeviceUseCase.execute()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                state.postValue(OrderProcessingState.LOADING)
            }
            .subscribe({
                Timber.d("Registered device")
                state.postValue(OrderProcessingState.DONE)
            }, { throwable ->
                Timber.d("Couldn't register device")
                // An ApiException returns to ORDER_PROCESSING so the user can retry; any other
                // error ends the screen.
                when (throwable) {
                    is ApiException -> state.postValue(OrderProcessingState.ORDER_PROCESSING)
                    else -> {
                        // The message is stored before OTHER_ERROR is posted, so the activity
                        // reads it in time.
                        lastSource = getErrorMessage(throwable, view.getContext())
                        state.postValue(OrderProcessingState.OTHER_ERROR)
                    }
                }
            }).addTo(disposables)

        // The event is logged on every tap, right after subscribing, whatever the outcome.
        logger.trackEventFull("retry",
            AnalyticsEvent.AUTH,
            "order_processing")
    }

    fun onClickLogout(@Suppress("UNUSED_PARAMETER") view: View) {
        // With no subscribeOn, the sign-out runs on whatever thread the use case's stream uses. A
        // failure is logged and the screen returns to ORDER_PROCESSING.
        logoutUseCase.execute(false)
            .doOnSubscribe {
                state.postValue(OrderProcessingState.LOADING)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("Logged out")
                state.postValue(OrderProcessingState.LOGGED_OUT)
            }, { throwable ->
                Timber.e(throwable)
                state.postValue(OrderProcessingState.ORDER_PROCESSING)
            }).addTo(disposables)

        logger.trackEventFull("logout",
            AnalyticsEvent.AUTH,
            "order_processing")
    }
}
