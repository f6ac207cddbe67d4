/*
 * Drives the incoming call screen: on creation it looks up the caller's number among contacts to
 * fill the bound caller fields, and it subscribes to the current call list to turn call states
 * into ScreenEvent values that the screen observes. The click handlers each fetch the current
 * calls once, pick the first call in INCOMING state and pass its id to the matching accept,
 * reject, hold-and-accept or reject-and-accept use case, showing a Toast on failure. Every
 * subscription goes into one CompositeDisposable that onCleared disposes. Two companion flags are
 * shared by all instances, reset on each construction and set only after a hold-and-accept or
 * reject-and-accept succeeds.
 */
package com.mj.callapp.ui.gui.call.incoming

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.calls.usecase.DeclineCallUseCase
import app.calls.usecase.GetCallByIdUseCase
import com.ralretra.mobile.R
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import app.sip.CurrentCall
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.sip.EndCallInteractor
import com.mj.callapp.domain.interactor.sip.HangUpAndReregisterInteractor
import com.mj.callapp.domain.interactor.sip.HoldAndAcceptNextCallInteractor
import com.mj.callapp.domain.interactor.sip.SipCallTerminator
import com.mj.callapp.ui.model.CallState
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.model.contactAvatarBackground
import com.mj.callapp.ui.model.contactAvatarColor
import com.mj.callapp.ui.model.contactInitials
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import phone.PhoneFormatter
import timber.log.Timber

internal class IncomingCallViewModel constructor(
    phoneNumberLocal: ContactPhoneNumberUiModel,
    incomingCallId: String,
    shakenResult: String,
    callerId :String,
    findContactDisplayNameByNumber: FindContactsByNumber,
    trackCurrentCallsUseCase: CurrentCallsObservable,
    private val acceptCallUseCase: SipCallTerminator,
    private val rejectCallUseCase: HangUpAndReregisterInteractor,
    private val holdAndAcceptNextCallUseCase: HoldAndAcceptNextCallInteractor,
    private val rejectAndAcceptNextCallUseCase: EndCallInteractor,
    private val getCurrentCallsUseCase: CurrentCallsProvider,
    private val setCallAsSeen: GetCallByIdUseCase,
    private val setCallAsDeclinedUseCase: DeclineCallUseCase
) : ViewModel() {

    /**
     * Companion state lives once per process, so a new view model clears both flags in init, and
     * any code reading them sees the result of the latest instance's action.
     */
    companion object {
        var rejectAndAcceptSent = false
        var holdAndAcceptSent = false
        fun isHoldAndAcceptSent() = holdAndAcceptSent
    }

    /**
     * Written with postValue, so events can be emitted from whatever thread the call tracking
     * stream delivers on.
     */
    val screenEvents = MutableLiveData<ScreenEvent>()

    enum class ScreenEvent {
        FIRST_INCOMING_CALL,
        NEXT_INCOMING_CALL,
        CLOSE_SCREEN,
        CLOSE_SCREEN_START_CALL,
        CLOSE_SCREEN_WITH_FAILURE
    }
    /**
     * Holds the contact lookup, the call tracking stream and every click request, so disposing it
     * in onCleared cancels all of them together.
     */
    private val disposables = CompositeDisposable()

    val titleResId = ObservableInt()
    val subtitleResId = ObservableInt(R.string.empty_text)
    val backgroundColor = ObservableInt()
    val isRemote = ObservableBoolean()
    val organizationName = ObservableField("")
    val subtitle = ObservableField("")
    /**
     * Stays false when a contact matches or when no caller id text is shown beside the number; set
     * true only in the no-contact branch for a caller id that is not a short "+1" number.
     */
    val callerInfoVisible = ObservableBoolean(false)
    val displayName2 = ObservableField("")
    val avatarUri = ObservableField<Uri>()
    val contactId = ObservableField("")
    val formattedNumber = ObservableField("")
    /**
     * Carries deferred actions instead of running them; acceptIncomingCall is pushed here when the
     * audio permission is missing and runs only if a subscriber invokes the lambda.
     */
    val actionSubject = PublishSubject.create<() -> Unit>()

    /**
     * Flags and subtitle are reset before any stream starts, so a value left over from an earlier
     * screen cannot leak into this one.
     */
    init {
        subtitleResId.set(R.string.empty_text)
        rejectAndAcceptSent = false
        holdAndAcceptSent = false

        // The same formatted number feeds both the contact lookup and the subtitle in the
        // no-contact branch.
        val number = PhoneFormatter.formatCallerId(phoneNumberLocal.sourceNumber)
        // Lookup runs on the io scheduler and fills the observable fields on the main thread; when
        // several contacts match, only the first one is used.
        findContactDisplayNameByNumber
            .execute(number, true)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { contacts ->
                if (contacts.isNotEmpty())
                    fillScreenByContact(ContactUiModel(contacts[0]),incomingCallId, shakenResult,callerId)
                else {

                        Timber.d("callerID is $callerId shakenresult is $shakenResult")
                    // A caller id starting with "+1" and at most 12 characters long is shown
                    // without its prefix, e.g. "+12345678901" with shakenResult "V" gives
                    // "2345678901 (Verified Caller)"; a bare "+1" yields an empty name before the
                    // suffix.
                    if(callerId.startsWith("+1") && callerId.length<=12){
                        callerInfoVisible.set(false)
                        if (shakenResult == "V") {
                            displayName2.set(callerId.substring(2,callerId.length) + " (Verified Caller)")
                        } else if (shakenResult == "S") {
                            displayName2.set("Scam Likely")
                        } else {
                            displayName2.set(callerId.substring(2,callerId.length))
                        }
                    }
                    else
                    {

                    // Longer or non-"+1" caller ids show the formatted number as subtitle; each
                    // shakenResult case below falls back to the formatted number and hides caller
                    // info when callerId is empty.
                    callerInfoVisible.set(true)
                    subtitle.set(PhoneFormatter.formatPhoneNumber(number,true))

                    if(shakenResult == "V")
                    {

                       if(callerId.isEmpty()) {
                           callerInfoVisible.set(false)
                           displayName2.set(PhoneFormatter.formatPhoneNumber(number,true) + " (Verified Caller)")
                       } else{
                           displayName2.set(callerId +" (Verified Caller)")
                       }
                    }else if(shakenResult == "S")
                    {
                        if(callerId.isEmpty()) {
                            callerInfoVisible.set(false)
                            displayName2.set(PhoneFormatter.formatPhoneNumber(number,true) + " (Scam Likely)")
                        } else{
                            displayName2.set("Scam Likely")
                        }
                    }
                    else
                    {
                        if(callerId.isEmpty()) {
                            callerInfoVisible.set(false)
                            displayName2.set(PhoneFormatter.formatPhoneNumber(number, true))
                        }
                        else
                        {
                            displayName2.set(callerId)
                        }
                    }
                    }
                    // Every no-contact path clears the contact-only fields so the screen shows no
                    // organization, initials or avatar.
                    organizationName.set("")
                    formattedNumber.set("")
                    avatarUri.set(Uri.EMPTY)
                    backgroundColor.set(android.R.color.transparent)
                    titleResId.set(255)
                }
            }.addTo(disposables)

        // No scheduler is set here, so each call list is handled on the thread the observable
        // emits on. Any exception thrown in this handler, including the explicit checks below,
        // reaches the error consumer and ends this subscription.
        trackCurrentCallsUseCase.execute().subscribe({ calls ->
            Timber.d("XXX trackCurrentCallsUseCase calls.size=" + calls.size)
            when {
                calls.isEmpty() -> {
                    screenEvents.postValue(ScreenEvent.CLOSE_SCREEN)
                }
                // With a single call the screen follows that call's state: INCOMING keeps it as
                // the first incoming call, CONFIRMED or ON_HOLD closes it to start the in-call
                // screen, DISCONNECTED closes it, and CALL_FAILED closes it with failure.
                calls.size == 1 -> {
                    val callState = calls[0]
                    Timber.d("XXX send CurrentCallState: callState=" + callState.state.name + " callId=" + callState.callId)
                    subtitleResId.set(CallState.fromCurrentCallState(callState.state).displayName)

                    when (callState.state) {
                        CurrentCall.CallState.DISCONNECTED -> {
                            screenEvents.postValue(ScreenEvent.CLOSE_SCREEN)
                        }
                        CurrentCall.CallState.ON_HOLD,
                        CurrentCall.CallState.CONFIRMED -> {
                            screenEvents.postValue(ScreenEvent.CLOSE_SCREEN_START_CALL)
                        }
                        CurrentCall.CallState.CALL_FAILED -> {
                            screenEvents.postValue(ScreenEvent.CLOSE_SCREEN_WITH_FAILURE)
                        }
                        CurrentCall.CallState.CONNECTING -> {
                            Timber.d("do nothing on "+ callState.state)
                        }
                        CurrentCall.CallState.CALLING -> {
                            throw Exception("This is incoming call but state is for outgoing call")
                        }
                        CurrentCall.CallState.INCOMING -> screenEvents.postValue(ScreenEvent.FIRST_INCOMING_CALL)
                        else -> {
                            TODO("Not implemented yet! probably incorrect state: ${callState.state}")
                        }
                    }
                }
                // With two calls the subtitle follows the call whose id matches incomingCallId,
                // while the event depends on both states.
                calls.size == 2 -> {
                    Timber.d("XXX two calls: $calls")
                    val callState = calls.firstOrNull { it.callId == incomingCallId }!!
                    Timber.d("XXX two calls: for incomingCallId callId=${callState.callId} callState=${callState.state.name}")
                    subtitleResId.set(CallState.fromCurrentCallState(callState.state).displayName)

                    val holdList = calls.filter { it.state == CurrentCall.CallState.ON_HOLD }
                    if (holdList.size == 2) throw Exception("Fatal state: both calls can not be here in ON_HOLD state at same time!")
                    if (calls.any { it.state == CurrentCall.CallState.CALLING }) throw Exception("Fatal state: any of calls can not be here in CALLIN state at all!")
                    if (calls.filter { it.state == CurrentCall.CallState.INCOMING }.size == 2) throw Exception("Fatal state: both calls can not be here in INCOMING state at same time!")
                    // Order matters: INCOMING is tested first, so INCOMING plus CONFIRMED posts
                    // NEXT_INCOMING_CALL, ON_HOLD plus CONFIRMED posts CLOSE_SCREEN_START_CALL,
                    // and ON_HOLD plus DISCONNECTED only logs.
                    when {
                        calls.any { it.state == CurrentCall.CallState.INCOMING } -> {
                            screenEvents.postValue(ScreenEvent.NEXT_INCOMING_CALL)
                        }
                        calls.any { it.state == CurrentCall.CallState.CONFIRMED || it.state == CurrentCall.CallState.CONNECTING  } -> {
                            screenEvents.postValue(ScreenEvent.CLOSE_SCREEN_START_CALL)
                        }
                        calls.any { it.state == CurrentCall.CallState.DISCONNECTED  || it.state == CurrentCall.CallState.CALL_FAILED } -> {
                            Timber.d("do noting! on state pair: ${calls[0].state} & ${calls[1].state}")
                        }
                        else -> throw Exception("Fatal state: not expected conbination fo states $calls ")
                    }
                }
                else -> {
                    Timber.e("Too many calls ${calls.size}")
                }
            }
        }, { error ->
            Timber.e(error, "track current calls failed: ${error.javaClass.simpleName} ${error.localizedMessage}")
        }).addTo(disposables)
    }

    /**
     * Accepts at once when RECORD_AUDIO is already granted; otherwise the accept is handed to
     * actionSubject.
     */
    fun onClickAcceptIncomingCall(view: View) {
        Timber.i("onClickAcceptIncomingCall")
        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            actionSubject.onNext { acceptIncomingCall(view)  }
        } else {
            acceptIncomingCall(view)
        }
    }

    /**
     * If no call is INCOMING, an empty call id is passed on. Marking the call as seen runs only
     * after the accept completes, and its errors are swallowed by onErrorComplete so they never
     * trigger the failure Toast.
     */
    private fun acceptIncomingCall(view: View) {
        Timber.d("incoming call answered accept")
        getCurrentCallsUseCase.execute()
            .flatMapCompletable {
                val callId = it.firstOrNull { it.state == CurrentCall.CallState.INCOMING }?.callId ?: ""

                acceptCallUseCase.execute(callId)
                    .andThen(setCallAsSeen.execute(callId).onErrorComplete()) // after accept call, set as seen
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { Timber.i("accept call sent") },
                { error ->
                    Timber.e(error, "accept call failed: ${error.javaClass.simpleName} ${error.localizedMessage}")
                    Toast.makeText(view.context, "Couldn't accept call: ${error.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            ).addTo(disposables)
    }

    /**
     * The call list is fetched on the io scheduler, since subscribeOn applies upstream wherever it
     * is placed, while the result callbacks run on the main thread.
     */
    fun onClickHoldAndAcceptNextIncomingCall(view: View) {
        Timber.d("incoming call answered haa")
        Timber.i("onClickHoldAndAcceptNextIncomingCall")

        getCurrentCallsUseCase.execute()
            .flatMapCompletable {
                // Three or more calls are only logged; the first INCOMING call is still used, or
                // an empty id if there is none.
                if (it.size>=3) Timber.w("Too many calls!! $it")
                val callId = it.firstOrNull { it.state == CurrentCall.CallState.INCOMING }?.callId ?: ""
                holdAndAcceptNextCallUseCase.execute(callId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.i("Call hangup sent")
                    // Set only after the hold-and-accept use case completes; it stays false after
                    // a failure.
                    holdAndAcceptSent = true
                },
                {
                    Timber.e(it,"hold and accept next call failed: ${it.javaClass.simpleName} ${it.localizedMessage}")
                    Toast.makeText(view.context,"Couldn't hold and accept next call ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            ).addTo(disposables)
    }

    /**
     * Disposing here also stops the call tracking stream, so no further screen events are posted
     * after the view model is gone.
     */
    override fun onCleared() {
        Timber.d("onCleared()")
        super.onCleared()
        disposables.dispose()
    }

    fun onClickRejectAndAcceptNextIncomingCall(view: View) {
        Timber.d("incoming call answered  raa")
        Timber.i("onClickRejectAndAcceptNextIncomingCall")

        // Same flow as hold-and-accept, but the chosen call id goes to the reject-and-accept use
        // case.
        getCurrentCallsUseCase.execute()
            .flatMapCompletable {
                if (it.size>=3) Timber.w("Too many calls!! $it")
                val callId = it.firstOrNull { it.state == CurrentCall.CallState.INCOMING }?.callId ?: ""
                rejectAndAcceptNextCallUseCase.execute(callId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.i("Call hangup sent")
                    // Set only after the reject-and-accept use case completes; it stays false
                    // after a failure.
                    rejectAndAcceptSent = true
                },
                {
                    Timber.e(it, "reject and accept next call failed: ${it.javaClass.simpleName} ${it.localizedMessage}")
                    Toast.makeText(view.context, "Couldn't stop call ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            ).addTo(disposables)
    }

    fun onClickRejectIncomingCall(view: View) {
        Timber.d("incoming call answered reject")
        // Declared outside the chain so the success callback can reuse the id picked inside
        // flatMapCompletable, which has always run by the time that callback fires.
        var callId = ""
        Timber.i("onClickRejectIncomingCall")
        getCurrentCallsUseCase.execute()
            .flatMapCompletable {
                callId = it.firstOrNull { it.state == CurrentCall.CallState.INCOMING }?.callId ?: ""
                rejectCallUseCase.execute(callId)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { rejectCallWithId(callId) },
                {
                    Timber.e(it, "reject call failed: ${it.javaClass.simpleName} ${it.localizedMessage}")
                    Toast.makeText(view.context, "Couldn't stop call ${it.localizedMessage}", Toast.LENGTH_SHORT).show()
                }
            ).addTo(disposables)
    }

    /**
     * Marks the call as declined only after the hang-up completed; this subscription is not added
     * to disposables, and a failure is only logged.
     */
    private fun rejectCallWithId(callId: String) {
        setCallAsDeclinedUseCase.execute(callId).subscribe(
            { Timber.d("setCallAsDeclined success") },
            { error -> Timber.e(error, "setCallAsDeclined failed") }
        )

        Timber.i("Call hangup sent")
    }

    /**
     * Fills the bound fields from the matched contact. With shakenResult "S" the name shows "Scam
     * Likely" even for a saved contact; any other value shows the contact name.
     */
    private fun fillScreenByContact(contact: ContactUiModel,incomingCallId: String, shakenResult: String, callerId: String) {
        Timber.d("fillScreenByContact $contact")

        organizationName.set(contact.displayOrganizationName)
        contactId.set(contact.contactId)
        when (shakenResult) {
            "V" -> {
                displayName2.set(contact.name)
            }
            "S" -> {
               displayName2.set("Scam Likely")
            }
            else -> {
                displayName2.set(contact.name)
            }
        }
        avatarUri.set(contact.avatarUri)
        // formattedNumber carries the contact's initials, and titleResId receives the contact
        // avatar colour value.
        formattedNumber.set(contact.contactInitials)

        backgroundColor.set(contact.contactAvatarBackground)
        titleResId.set(contact.contactAvatarColor)
        isRemote.set(contact.isRemote)
    }
}
