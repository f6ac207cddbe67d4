/*
 * Holds the agreement screen's bindable state: the agreed checkbox flag and the current
 * AgreementState. The fragment posts states to stateLiveData, and a forever observer added at
 * construction and removed in onCleared copies each value into state for the layout. Pressing
 * agree saves acceptance and moves to DONE when the flag is set, otherwise it shows a dialog; each
 * branch logs an analytics event.
 */
package com.mj.callapp.ui.gui.agreement

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.domain.interactor.authorization.AgreementAcceptInteractor
import com.mj.callapp.ui.utils.AnalyticsTracker
import timber.log.Timber

class AgreementViewModel(
        private val saveAgreementAcceptedUseCase: AgreementAcceptInteractor,
        val logger: AnalyticsTracker
) : ViewModel() {

    init {
        Timber.d("AgreementViewModel()")
    }

    val agreed: ObservableField<Boolean> = ObservableField(false)
    val state: ObservableField<AgreementState> = ObservableField(AgreementState.INIT)
    private val stateObserver = Observer<AgreementState> { state.set(it) }
    val stateLiveData: MutableLiveData<AgreementState> = MutableLiveData()

    /**
     * This block must come after the stateObserver declaration, because Kotlin runs initializers
     * in order and the observer would still be null here otherwise.
     */
    init {
        stateLiveData.observeForever(stateObserver)
    }

    override fun onCleared() {
        super.onCleared()
        stateLiveData.removeObserver(stateObserver)
    }

    fun onAgreeClicked(view: View) {
        // get() may return null; comparing with true treats null as not agreed.
        if (agreed.get() == true) {
            saveAgreementAcceptedUseCase.execute(true)
                    .subscribe({ Timber.d("Agreement status saved") },
                            { Timber.e(it, "Agreement status not saved") })
            // Set right away on the calling thread, without waiting for the save to succeed.
            stateLiveData.value = AgreementState.DONE
            logger.trackEventFull("agreed", AnalyticsEvent.LEGAL, "legal")
        } else {
            AlertDialog.Builder(view.context).apply {
                setTitle(R.string.oops)
                setMessage(R.string.unaccepted_agreement_dialog_message)
                setPositiveButton(android.R.string.ok, null)
            }.show()
            logger.trackEventFull("not_checked", AnalyticsEvent.LEGAL, "legal")
        }
    }
}
