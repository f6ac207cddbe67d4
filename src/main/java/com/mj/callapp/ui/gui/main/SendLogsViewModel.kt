/*
 * Holds the send-logs form and runs the send. It checks the description, takes the current SIP
 * credentials, gathers log files using the description, and then uploads them with the SIP login.
 * Progress goes into state as LiveData, which is mirrored into formState for data binding, and the
 * activity finishes on DONE. Subscriptions are kept in one CompositeDisposable that is disposed in
 * onCleared.
 */
package com.mj.callapp.ui.gui.main

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsEvent
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.authorization.ObserveSipCredentialsUseCase
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.logs.LogFileGatherer
import app.logs.LogSender
import app.sip.LogData
import timber.log.Timber

class SendLogsViewModel(
    val logger: AnalyticsTracker,
    private val sendLogsUseCase: LogSender,
    private val trackCredentialsUseCase: ObserveSipCredentialsUseCase,
    private val gatherLogsUseCase: LogFileGatherer
) : ViewModel() {
    val issueDescription = ObservableField<String>("")
    val errorMessage = ObservableField<String>("")

    private val disposables = CompositeDisposable()

    val formState = ObservableField<SendLogsState>(SendLogsState.FORM)

    val state = MutableLiveData<SendLogsState>()

    init {
        Timber.d("SendLogsViewModel()")
        // observeForever has no lifecycle owner, so the mirror into formState lasts for the view
        // model's lifetime; postValue delivers on the main thread.
        state.observeForever { formState.set(it) }
        state.postValue(SendLogsState.FORM)
    }

    fun onClickSendButton(view: View) {
        // An empty description stops here with ERROR and a message, and nothing is gathered or
        // sent.
        if (issueDescription.get()!!.isEmpty()) {
            errorMessage.set(view.context.getString(R.string.issue_description_shouldnt_be_empty))
            state.postValue(SendLogsState.ERROR)
            return
        }

        state.postValue(SendLogsState.SENDING)

        // Set by the gather step before the send step reads it, because flatMap runs them in
        // sequence.
        var sipAlias = ""
        // Only the first emitted credentials are used, and a stream that completes empty turns
        // into an error.
        val send = trackCredentialsUseCase.execute().firstOrError()

        val gather = send.flatMap { credentials ->
            sipAlias = credentials.sipLogin!!
            gatherLogsUseCase.execute(issueDescription.get()!!)
        }
        val sendLogs = gather.flatMapCompletable { logs ->
            Timber.d("Sending logs (sipAlias: $sipAlias, issue: ${issueDescription.get()}, file size: ${logs.length()} bytes)")
            sendLogsUseCase.execute(LogData(logs, sipAlias, issueDescription.get()!!))
        }
        // The chain runs on a single background thread and reports back on the main thread.
        val subscribeOn = sendLogs.subscribeOn(Schedulers.single())
        val observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread())
        val subscribe = observeOn.subscribe(
            { onSendLogsSucceeded() },
            { e ->
                state.postValue(SendLogsState.ERROR)
                errorMessage.set(view.context.getString(R.string.couldnt_send_logs))
                Timber.e(e, "Couldn't send logs")
            }
        )
        subscribe.addTo(disposables)
    }

    fun onCancelClicked(view: View) {
        // Cancel skips sending, and DONE makes the activity finish.
        state.postValue(SendLogsState.DONE)
    }

    private fun onSendLogsSucceeded() {
        logger.trackEvent("send_logs", AnalyticsEvent.FEEDBACK, "sidebar")

        Timber.d("Logs sent")
        state.postValue(SendLogsState.DONE)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops any send still in progress from reporting back.
        disposables.dispose()
    }
}
