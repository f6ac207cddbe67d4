/*
 * Drives the in-call screen by subscribing, at construction, to the current-call list and to the
 * audio route, microphone, bluetooth and account streams, then mirroring them into observable
 * fields and LiveData that the layout binds to. Each call-list update recomputes hold availability
 * and the confirmed and held counts. It then passes one call to updateCallState, two calls to
 * pairCallUpdate, or an empty list to endCallCompletable; together these set the status labels and
 * post the end-of-call action. A separate, de-duplicated pass over the same list resolves contacts
 * for the first and second call through updateContact. Click handlers send DTMF, hang-up, hold,
 * swap, mute and audio-routing requests, and onCleared clears the subscriptions collected in
 * disposables after returning the audio mode to normal.
 */
package com.mj.callapp.ui.gui.call

import android.annotation.SuppressLint
import android.app.Application
import android.view.View
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import phone.PhoneFormatter
import phone.describeThrowable
import app.sip.CurrentCall
import app.sip.CurrentCall.CallState
import app.sip.CurrentCall.CallState.*
import com.ralretra.mobile.R
import com.mj.callapp.AnalyticsCategory
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallChangeReceiver
import com.mj.callapp.domain.interactor.authorization.CallsScreenToggleUseCase
import com.mj.callapp.domain.interactor.contacts.GetOrCreateContact
import com.mj.callapp.domain.interactor.feedback.SurveyEligibilityInteractor
import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.interactor.sip.SwapCallsInteractor
import com.mj.callapp.domain.interactor.sip.SendDtmfInteractor
import com.mj.callapp.domain.interactor.sip.SetCallHoldInteractor
import com.mj.callapp.domain.interactor.sip.SipReadySource
import com.mj.callapp.domain.interactor.sip.SipShutdown
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.gui.call.ongoing.CallMode
import com.mj.callapp.ui.gui.settings.SupportPhoneConstants
import com.mj.callapp.ui.model.CallState as CallModeLabel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.formatDurationHms
import api.AccountApi
import api.CallSettingsApi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import timber.log.Timber
import app.adapter.AlertSoundPlayer
import app.adapter.AudioEventSource
import app.adapter.AudioStateSource
import app.adapter.PauseAudioAction
import app.adapter.PlayAudioAction
import app.adapter.ReleaseAudioAction
import app.adapter.ResumeAudioAction
import app.adapter.SoundEnabledChecker
import app.adapter.StopAudioAction
import java.util.concurrent.TimeUnit

/**
 * Ongoing call view model
 */
internal class OngoingCallViewModel(
    val app: Application,
    val logger: AnalyticsTracker,
    private val findFistContactByNumber: GetOrCreateContact,
    private val holdCallUseCase: SetCallHoldInteractor,
    private val hangUpCallUseCase: HangUpCallInteractor,
    private val toggleMuteMicrophoneUseCase: SipShutdown,
    private val sendDtmfUseCase: SendDtmfInteractor,
    private val getCurrentCallsUseCase: CurrentCallsProvider,
    private val switchCallToBluetoothUseCase: ResumeAudioAction,
    private val routeCallToEarPieceUseCase: PlayAudioAction,
    private val routeCallToSpeakerUseCase: PauseAudioAction,
    private val setModeNormalUseCase: ReleaseAudioAction,
    private val playDialerSoundUseCase: AlertSoundPlayer,
    private val trackVoiceSourceUseCase: AudioEventSource,
    private val swapCallsUseCase: SwapCallsInteractor,
    private val meetSurveyCriteriaUseCase: SurveyEligibilityInteractor,
    private val isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
    hasEarpieceUseCase: SoundEnabledChecker,
    setModeIncommunicationUseCase: StopAudioAction,
    trackCurrentCallsUseCase: CurrentCallsObservable,
    trackMicrophoneStateUseCase: SipReadySource,
    trackBluetoothStateUseCase: AudioStateSource,
    private val melvaNixPreferenceRepository: CallSettingsApi,
    private val accountRepo: AccountApi,
    private val saveTestCallDetailsUseCase: CallsScreenToggleUseCase) : AndroidViewModel(app) {

    /**
     * Emits DTMF_CALL when the dial pad opens and NO_DTMF_CALL when it closes.
     */
    val callModeEvents = MutableLiveData<CallMode>()
    /**
     * Carries the outcome the screen acts on when a call ends. surveyReason is set before
     * END_CALL_WITH_SURVEY is posted, so an observer can read it when the value arrives.
     */
    val endCallActions = MutableLiveData<CallEndAction>()
    /**
     * Number of calls in the latest list. It is set only after the 300 ms delay that follows the
     * label updates, so it lags confirmedCount and the labels. onClickUnholdCall reads it.
     */
    val callCount = ObservableInt(0)
    val confirmedCount = ObservableInt(0)
    /**
     * Read once at construction from hasEarpieceUseCase and not refreshed afterwards.
     */
    var earpieceAvailable = true

    val isVoicemail = ObservableBoolean(false)
    /**
     * True only when the call-change receiver reports 0 and exactly one call exists, and that call
     * is confirmed or on hold.
     */
    val holdEnabled = ObservableBoolean(false)
    val isMicMuted = ObservableBoolean()
    val isSpeakerOn = ObservableBoolean()
    /**
     * Follows the bluetooth SCO state. When true, onClickSpeaker opens the output-device dialog
     * instead of toggling the loudspeaker.
     */
    private val isBluetoothConnected = ObservableBoolean()
    val isCallConfirmed = ObservableBoolean(false)
    val isDialPadVisible = ObservableBoolean(false)
    /**
     * Digits sent successfully during the current dial-pad session, mirrored from dtmfBuffer.
     */
    val dtmfSequence = ObservableField<String>("")

    /**
     * Output-device dialog opened by onClickSpeaker. The routing click handlers dismiss it after
     * requesting their route.
     */
    private var dialogFragment: SelectOutputDeviceDialog? = null
    private var dtmfBuffer = StringBuffer()

    private val disposables = CompositeDisposable()

    /**
     * Set from the second character of the account's enableFeaturesBits. While it is true and
     * do-not-disturb is off, a disconnected or failed call asks for a survey.
     */
    private val isEnableFeaturesFlag = ObservableBoolean(false)
    val surveyReason = ObservableField<String>("")
    /**
     * Returns true unconditionally.
     */
    fun isSurveyAccess(): Boolean {
        return true
    }

    /**
     * Number of calls in the ON_HOLD state. onClickUnholdCall uses it to choose between holding
     * and resuming.
     */
    private val onHoldCount = ObservableInt(0)
    /**
     * Contact for the first call in the list; heldContact holds the second. Both start as
     * ContactUiModel.Empty and are not reset when the list empties.
     */
    val ongoingContact = ObservableField<ContactUiModel>(ContactUiModel.Empty)
    val heldContact = ObservableField<ContactUiModel>(ContactUiModel.Empty)
    /**
     * Status text for the first call, either a state name or the elapsed time. secondaryCallLabel
     * is written only when two calls exist.
     */
    val primaryCallLabel = ObservableField<String>("")
    val secondaryCallLabel = ObservableField<String>("")
    /**
     * True only when exactly one call exists and it is on hold.
     */
    val isOnHoldCall = ObservableBoolean(false)

    init {
        earpieceAvailable = hasEarpieceUseCase.isSoundEnabled()

        // Call state updates
        Observable
                .combineLatest(
                        trackCurrentCallsUseCase.execute(),
                        Observable.timer(1, TimeUnit.SECONDS).subscribeOn(Schedulers.computation()),
                        BiFunction { calls: List<CurrentCall>, _: Long -> calls })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMapCompletable { currentCalls: List<CurrentCall> ->
                    when {
                        // combineLatest waits for both sources, so call lists reach this point
                        // only after the one-shot one-second timer has fired. From then on each
                        // new list passes straight through on the main thread, which the LiveData
                        // writes below require. A nonzero last call state from CallChangeReceiver
                        // disables hold whatever the list contains.
                        CallChangeReceiver.getLastCallState() != 0 ->
                            holdEnabled.set(false)

                        // With a single call, hold is allowed when that call is confirmed, or
                        // already on hold so that it can be resumed. With zero or two calls, hold
                        // is disabled.
                        currentCalls.size == 1 -> {
                            val confirmedCalls: List<CurrentCall> = currentCalls.filter { it.state == CallState.CONFIRMED }
                            if (confirmedCalls.isNotEmpty()) {
                                holdEnabled.set(true)
                            } else {
                                val onHoldCalls: List<CurrentCall> = currentCalls.filter { it.state == CallState.ON_HOLD }
                                holdEnabled.set(onHoldCalls.isNotEmpty())
                            }
                        }

                        else ->
                            holdEnabled.set(false)
                    }

                    when {
                        currentCalls.size == 1 -> {
                            val onHoldCalls: List<CurrentCall> = currentCalls.filter { it.state == CallState.ON_HOLD }
                            isOnHoldCall.set(onHoldCalls.size == 1)
                        }

                        else ->
                            isOnHoldCall.set(false)
                    }

                    // Counts are taken over the whole list. For example, one confirmed call plus
                    // one held call gives confirmedCount 1 and onHoldCount 1.
                    val confirmedCalls: List<CurrentCall> = currentCalls.filter { it.state == CallState.CONFIRMED }
                    confirmedCount.set(confirmedCalls.size)
                    val onHoldCalls: List<CurrentCall> = currentCalls.filter { it.state == CallState.ON_HOLD }
                    onHoldCount.set(onHoldCalls.size)

                    // Dispatches on the list size. A list of more than two calls throws inside
                    // flatMapCompletable instead of updating the screen. All three branches do
                    // their work synchronously and return an already-completed Completable.
                    when (currentCalls.size) {
                        0 -> endCallCompletable()
                        1 -> updateCallState(currentCalls[0])
                        2 -> pairCallUpdate(currentCalls[0], currentCalls[1])
                        else -> throw IllegalStateException("In current implementation cannot be more then 2 calls: $currentCalls")
                    }.delay(300, TimeUnit.MILLISECONDS)
                            .andThen(Completable.fromAction {
                                // Runs after the 300 ms delay, on the computation scheduler that
                                // delay uses by default, not on the main thread.
                                callCount.set(currentCalls.size)
                            })
                }.subscribe()
                .addTo(disposables)

        // Fetch contact details
        trackCurrentCallsUseCase.execute()
                .distinctUntilChanged { callsA: List<CurrentCall>, callsB: List<CurrentCall> ->
                    if (callsA.size != callsB.size) return@distinctUntilChanged false
                    // The comparator returns true to treat two lists as the same and skip the
                    // second one: sizes are equal and the first contains every number of the
                    // second. So [A] then [A] after a state change is skipped, [A] then [A, B]
                    // passes, and [A, B] then [B, A] is skipped. Contacts are therefore looked up
                    // only when the set of numbers changes.
                    val sourceA = callsA.map { it.phoneNumber }
                    val sourceB = callsB.map { it.phoneNumber }
                    sourceA.containsAll(sourceB)
                }
                .subscribe({
                    Timber.d("updateContacts with size=${it.size}")
                    Timber.d("Currentcall info $it")
                    // An empty list leaves the contacts shown before in place.
                    if (it.isEmpty()) return@subscribe

                    if (it.getOrNull(0) != null)
                        // The first call feeds ongoingContact and the second feeds heldContact,
                        // each with its own shakenResult and callerId.
                        updateContact(it[0].phoneNumber, ongoingContact, it[0].shakenResult, it[0].callerId)

                    if (it.getOrNull(1) != null)
                        updateContact(it[1].phoneNumber, heldContact, it[1].shakenResult, it[1].callerId)
                }, { Timber.e("${it.message}") }).addTo(disposables)

        // Update speaker button state
        trackVoiceSourceUseCase.execute()
                .subscribe { isSpeakerOn.set(it == AudioRouter.AudioRoute.LOUD_SPEAKER) }
                .addTo(disposables)

        // Update mic mode state
        trackMicrophoneStateUseCase.execute()
                .subscribe(isMicMuted::set)
                .addTo(disposables)

        // Only the CONNECTED state sets the flag and every other state clears it. An error is only
        // logged, leaving the last value in place.
        trackBluetoothStateUseCase.execute()
                .subscribe({
                    if (it == AudioRouter.BluetoothScoState.CONNECTED) {
                        isBluetoothConnected.set(true)
                    } else {
                        isBluetoothConnected.set(false)
                    }
                }, {
                    Timber.d("BTOOTH error call activity")
                })
                .addTo(disposables)

        // Runs setModeIncommunicationUseCase once at construction. Its counterpart,
        // setModeNormalUseCase, runs in onCleared.
        setModeIncommunicationUseCase.execute()
                .subscribe()
                .addTo(disposables)

        accountRepo.getAccountDetails().observeOn(AndroidSchedulers.mainThread())
                .subscribe({ resultAccount ->
                    if (resultAccount.enableFeaturesBits.isNotEmpty()) {
                        // Compares the second character of enableFeaturesBits with "1": "01" gives
                        // true and "10" gives false. A blank value is not read, so the flag keeps
                        // its initial false.
                        isEnableFeaturesFlag.set(resultAccount.enableFeaturesBits.substring(1, 2) == "1")
                    }
                }, {}).addTo(disposables)
    }

    private fun endCallCompletable(): Completable {
        // Posted synchronously on the main thread, because the call-list stream observes on it.
        // This is the only place where an empty list is handled.
        endCallActions.value = CallEndAction.END_CALL
        return Completable.complete()
    }

    private fun pairCallUpdate(currentCallA: CurrentCall, currentCallB: CurrentCall): Completable {
        // The first call's status goes to primaryCallLabel and the second's to secondaryCallLabel.
        // Unlike updateCallState, this posts no end action for either call, even if one of them
        // has disconnected.
        updateOngoingCallState(currentCallA, primaryCallLabel)
        updateOngoingCallState(currentCallB, secondaryCallLabel)
        return Completable.complete()
    }

    private fun updateContact(phoneNumber: String, ongoingCall: ObservableField<ContactUiModel>,
                              shakenResult: String, callerId: String) {
        Timber.d("updateContact: $phoneNumber -------------------")
        // Looks up or creates the contact for the raw number, with true as the second argument.
        // The result is wrapped with shakenResult and callerId and shown at once, before the
        // voicemail and test-call checks below may replace it.
        findFistContactByNumber.execute(phoneNumber, true)
                .subscribe { foundContact ->
                    Timber.d("updateContact: $phoneNumber foundContact=$foundContact")
                    val contact = ContactUiModel(foundContact, shakenResult, callerId)
                    Timber.d("updateContact: $phoneNumber contact=$contact")
                    // Takes the first phone number of the built model and removes every space, so
                    // "555 0100" becomes "5550100". This trimmed form is what the voicemail
                    // matcher and the test-call comparison see, and the cast expects that element
                    // to be a ContactPhoneNumberUiModel.
                    val trimmedNumber = (contact.phoneNumbers[0] as ContactPhoneNumberUiModel).sourceNumber.replace(" ", "")
                    Timber.d("in voicemail after trim$trimmedNumber")
                    ongoingCall.set(contact)
                    ongoingCall.notifyChange()
                    // The voicemail check finishes later and replaces the contact shown with the
                    // voicemail model, or with the resolved contact unless it is the test-call number.
                    isVoicemailNumberUseCase.execute(trimmedNumber).subscribe({
                        if (it) {
                            Timber.d("in vooicemaiiil")
                            isVoicemail.set(true)
                            ongoingCall.set(ContactUiModel.Voicemail)
                            ongoingCall.notifyChange()
                        } else if (trimmedNumber != PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER)) {
                            isVoicemail.set(false)
                            Timber.d("not in vooicemail")
                            ongoingCall.set(contact)
                            ongoingCall.notifyChange()
                        }
                    }, {}).addTo(disposables)
                    // A match with the number the test call dials shows the test-call model
                    // instead and clears the voicemail flag.
                    if (trimmedNumber == PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER)) {
                        Timber.d("in test call")
                        isVoicemail.set(false)
                        ongoingCall.set(ContactUiModel.TestCall)
                        ongoingCall.notifyChange()
                    }
                }
                .addTo(disposables)
    }

    private fun updateOngoingCallState(currentCall: CurrentCall, observableField: ObservableField<String>) {
        Timber.d("updateOngoingCallState callId=${currentCall.callId} callState=${currentCall.state.name}")

        // Serves only the two-call case. A confirmed call shows getElapsedSeconds() formatted by
        // formatDurationHms, and every other listed state shows its localized name from
        // CallModeLabel.
        when (currentCall.state) {
            CONFIRMED -> {
                observableField.set(currentCall.getElapsedSeconds().formatDurationHms())
            }

            DISCONNECTED, CALL_FAILED, INCOMING, CALLING, RINGING, CONNECTING, AUDIO_COMING, ON_HOLD, UNKNOWN -> {
                observableField.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))
            }

            CALL_FAILED_404 -> TODO()
            ACCESS_DENIED -> TODO()
            CALL_FAILED_403 -> TODO()
            CALL_FAILED_408 -> TODO()
        }

        // notifyChange forces a rebind even when set received a string equal to the current one.
        observableField.notifyChange()
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun updateCallState(currentCall: CurrentCall): Completable {
        // The label is first set from the state's display name. The branches below then overwrite
        // it, and CONFIRMED replaces it with the elapsed time.
        primaryCallLabel.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))
        when (currentCall.state) {
            CONFIRMED -> {
                primaryCallLabel.set(currentCall.getElapsedSeconds().formatDurationHms())
                isCallConfirmed.set(true)
            }

            DISCONNECTED -> {
                primaryCallLabel.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))

                // Compares the raw phoneNumber with the dial digits of the support number. A match
                // records the test call through saveTestCallDetailsUseCase(true) and ends the call
                // without a survey.
                if (currentCall.phoneNumber == PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER)) {
                    saveTestCallDetailsUseCase.execute(true)
                    endCallActions.value = CallEndAction.END_CALL
                } else if (!isVoicemail.get()) {
                    // A voicemail call skips this whole block and posts no end action here. Its
                    // END_CALL comes from endCallCompletable once the call list arrives empty.
                    Timber.d("sendMelvaNix:DISCONNECTED isEnableFeaturesFlag = ${isEnableFeaturesFlag.get()}" +
                            " \n melvaNixPreferenceRepository.isDoNotDisturb() = ${melvaNixPreferenceRepository.isDoNotDisturb()}" +
                            " \nmelvaNixPreferenceRepository.isScreeningEnabled() = ${melvaNixPreferenceRepository.isScreeningEnabled()}")
                    // The first matching rule wins. A set feature flag with do-not-disturb off
                    // gives reason featureEnable. Otherwise, enabled screening gives toggleEnable.
                    // Otherwise, meetSurveyCriteriaUseCase decides from the call ID and the
                    // elapsed seconds.
                    if (isEnableFeaturesFlag.get() &&
                            !melvaNixPreferenceRepository.isDoNotDisturb()) {
                        surveyReason.set("featureEnable")
                        endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else if (melvaNixPreferenceRepository.isScreeningEnabled()) {
                        surveyReason.set("toggleEnable")
                        endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else {
                        // If the criteria lookup fails, the error is only logged and this branch
                        // posts no end action.
                        meetSurveyCriteriaUseCase.execute(currentCall.callId, currentCall.getElapsedSeconds()).subscribe({ showSurvey ->
                            if (showSurvey) {
                                surveyReason.set("meetSurvey")
                                endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                            } else {
                                endCallActions.value = CallEndAction.END_CALL
                            }
                        }, {
                            Timber.d("Error reading databse ignoring ${it.message}")
                        })
                    }
                }
            }

            CALL_FAILED -> {
                // Differs from DISCONNECTED in two ways: it clears isCallConfirmed, and it posts
                // END_CALL_WITH_FAILURE instead of END_CALL when no survey is chosen. The
                // test-call, voicemail and survey rules are the same.
                isCallConfirmed.set(false)
                primaryCallLabel.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))
                if (currentCall.phoneNumber == PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER)) {
                    saveTestCallDetailsUseCase.execute(true)
                    endCallActions.value = CallEndAction.END_CALL
                } else if (!isVoicemail.get()) {
                    Timber.d("sendMelvaNix: CAll_FAILED isEnableFeaturesFlag = ${isEnableFeaturesFlag.get()}" +
                            " \n melvaNixPreferenceRepository.isDoNotDisturb() = ${melvaNixPreferenceRepository.isDoNotDisturb()}" +
                            " \nmelvaNixPreferenceRepository.isScreeningEnabled() = ${melvaNixPreferenceRepository.isScreeningEnabled()}")
                    if (isEnableFeaturesFlag.get() &&
                            !melvaNixPreferenceRepository.isDoNotDisturb()) {
                        surveyReason.set("featureEnable")
                        endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else if (melvaNixPreferenceRepository.isScreeningEnabled()) {
                        surveyReason.set("toggleEnable")
                        endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                    } else {
                        meetSurveyCriteriaUseCase.execute(currentCall.callId, currentCall.getElapsedSeconds()).subscribe({ showSurvey ->
                            if (showSurvey) {
                                surveyReason.set("meetSurvey")
                                endCallActions.value = CallEndAction.END_CALL_WITH_SURVEY
                            } else {
                                endCallActions.value = CallEndAction.END_CALL_WITH_FAILURE
                            }
                        }, {
                            Timber.d("Error reading databse ignoring ${it.message}")
                        })
                    }
                }

            }

            // A 404 failure never offers a survey. The test-call number ends plainly, and any
            // other number, voicemail included, posts CALL_WITH_FAILURE_404.
            CALL_FAILED_404 -> {
                isCallConfirmed.set(false)
                primaryCallLabel.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))
                if (currentCall.phoneNumber == PhoneFormatter.toDialDigits(SupportPhoneConstants.SUPPORT_NUMBER)) {
                    saveTestCallDetailsUseCase.execute(true)
                    endCallActions.value = CallEndAction.END_CALL
                } else {
                    endCallActions.value = CallEndAction.CALL_WITH_FAILURE_404
                }
            }

           else ->  primaryCallLabel.set(getApplication<MainApplication>().getString(CallModeLabel.fromCurrentCallState(currentCall.state).displayName))
        }

        // Forces observers to refresh even when the label text is unchanged, for example across
        // two consecutive lists with the same non-confirmed state.
        primaryCallLabel.notifyChange()

        // Returns an already-completed Completable. The caller's 300 ms delay before updating
        // callCount starts from here.
        return Completable.complete()
    }

    /**
     * Opens dialer
     */
    fun onClickDialPad(view: View) {
        Timber.d("onClickDialPad")
        isDialPadVisible.set(true)
        // Observers of callModeEvents switch the screen into DTMF mode. The analytics value 1
        // marks opening, and 0 in onClickDialPadHide marks closing.
        callModeEvents.value = CallMode.DTMF_CALL
        logger.trackEventFull("keypad",AnalyticsCategory.CALL,"call",1f)
    }

    /**
     * Closes dialer
     */
    fun onClickDialPadHide(view: View) {
        Timber.d("onClickDialPadHide")
        isDialPadVisible.set(false)
        // A fresh buffer makes the next dial-pad session start with no digits.
        dtmfBuffer = StringBuffer()
        dtmfSequence.set("")
        callModeEvents.value = CallMode.NO_DTMF_CALL
        logger.trackEventFull("keypad",AnalyticsCategory.CALL,"call",0f)

    }

    /**
     * Processes dtmf button click
     */
    fun onClickDtmf(v: View, sign: String) {
        Timber.d("OnDtmfSend() $sign")
        // Sends the digit on the computation scheduler and appends it only after success, so a
        // failed digit never shows in dtmfSequence. For example, sending 1, a failing 2, then 3
        // shows "13". The key sound below plays whether or not the send succeeds.
        sendDtmfUseCase.execute(sign)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.d("Dtmf sent $sign")
                    dtmfBuffer.append(sign)
                    dtmfSequence.set(dtmfBuffer.toString())
                }, {
                    Timber.e(it, "Couldn't send DTMF")
                    Toast.makeText(v.context, "Couldn't send dtmf number", Toast.LENGTH_SHORT).show()
                })
                .addTo(disposables)

        // play sound
        playDialerSoundUseCase.execute(sign).subscribe()
    }

    /**
     * Hangs up call  
     */
    fun onClickHangup(view: View) {
        Timber.i("onClickHangup")
        // Reads the current calls and throws on an empty list, so the error toast appears.
        // Otherwise it hangs up the call that pickActiveOrHeldCall chooses, falling back to the
        // first call when that returns null.
        getCurrentCallsUseCase.execute()
                .flatMapCompletable { calls ->
                    Timber.i("onHangup passed to hangup call=$calls")
                    if (calls.isEmpty()) {
                        throw IllegalStateException("Cannot hang up not existing call!")
                    }
                    CurrentCall.pickActiveOrHeldCall(calls).let {
                        Timber.i("onHangup passed to hangup call=$it")
                        hangUpCallUseCase.execute(it?.callId ?: calls[0].callId)
                    }
                }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ Timber.i("Call hangup sent") }, {
                    Timber.e(it, "Couldn't stop call")
                    Toast.makeText(view.context, R.string.call_cannot_stop, Toast.LENGTH_SHORT).show()
                })
                .addTo(disposables)

        logger.trackEventFull("end_call", AnalyticsCategory.CALL,"call")
    }

    /**
     * Toggles the loudspeaker, or lets the user pick an output device when bluetooth is connected
     */
    fun onClickSpeaker(view: View) {
        // The analytics value describes the new state: 0 when the speaker is on and about to be
        // turned off, 1 otherwise.
        logger.trackEventFull("speaker", AnalyticsCategory.CALL,"call", if(isSpeakerOn.get())0f else 1f)
        if (isBluetoothConnected.get()) {
            // With bluetooth connected, the user picks the route in a dialog kept in
            // dialogFragment. onClickBluetooth, onClickEarpiece and onClickLoudspeaker dismiss
            // that dialog.
            dialogFragment = SelectOutputDeviceDialog.show(view.context as FragmentActivity)
        } else {
            // Without bluetooth, the current route is read once and flipped: loudspeaker goes to
            // earpiece and earpiece goes to loudspeaker, while any other route is left alone.
            // isSpeakerOn is not set here; only the route stream subscribed at construction
            // updates it.
            trackVoiceSourceUseCase.execute().firstOrError().flatMapCompletable { audioSource ->
                when (audioSource) {
                    AudioRouter.AudioRoute.LOUD_SPEAKER -> {
                        return@flatMapCompletable routeCallToEarPieceUseCase.execute()
                    }
                    AudioRouter.AudioRoute.EAR_PIECE -> {
                        return@flatMapCompletable routeCallToSpeakerUseCase.execute()
                    }
                    else -> Completable.complete()
                }
            }.subscribe({
                Timber.d("Toggle loudspeaker sent")
            }, { Timber.e(it) }).addTo(disposables)
        }

    }

    fun onClickConference(view: View) {
        TODO("Not implemented yet!")
    }

    /**
     * Mutes microphone
     */
    fun onClickMute(view: View) {
        // The analytics value 1 means muting, since the mic is currently unmuted. isMicMuted is
        // not changed here; only the microphone-state stream subscribed at construction sets it.
        logger.trackEventFull("mute", AnalyticsCategory.CALL,"call", if(isMicMuted.get())0f else 1f)
        toggleMuteMicrophoneUseCase.execute()
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    Timber.d("mute/unmute mic sent")
                }, {
                    Timber.e(it, "Couldn't send mute/unmute mic")
                })
                .addTo(disposables)
    }

    fun onClickBluetooth(view: View) {
        // Errors are only logged. The dialog is dismissed right away, without waiting for the
        // switch to finish.
        switchCallToBluetoothUseCase.execute()
                .subscribe({

                }, {
                    Timber.e(it, "cannot switchCallToBluetoothUseCase")
                }).addTo(disposables)
        dialogFragment?.dismiss()
    }

    /**
     *  Routes the call to the earpiece
     */
    fun onClickEarpiece(view: View) {

            // Errors are only logged, and the dialog is dismissed without waiting for the route
            // change.
            routeCallToEarPieceUseCase.execute()
                    .subscribe({

                    }, { Timber.e(it, "cannot routeCallToEarPieceUseCase") })
                    .addTo(disposables)
        dialogFragment?.dismiss()
    }

    /**
     *  Routes the call to the loudspeaker
     */
    fun onClickLoudspeaker(view: View) {
            // Errors are only logged, and the dialog is dismissed without waiting for the route
            // change.
            routeCallToSpeakerUseCase.execute()
                    .subscribe({

                    }, { Timber.e(it, "cannot routeCallToSpeakerUseCase") })
                    .addTo(disposables)
        dialogFragment?.dismiss()
    }

    /**
     *  Swap second call
     */
    fun onClickSwapCall(view: View) {
        Timber.d("onClickSwapCall")
        // Success and failure are only logged. Labels and contacts change only through the
        // call-list streams subscribed at construction.
        swapCallsUseCase.execute()
                .subscribe({ Timber.d("onClickSwapCall: successful") },
                        { Timber.e("onClickSwapCall: failed: ${it.javaClass.simpleName} ${it.message}") })
                .addTo(disposables)
    }

    /**
     *  Holds or unholds the single ongoing call
     */
    fun onClickUnholdCall(view: View) {
        Timber.d("onClickUnholdCall")
            // Only a single call can be held or resumed here; with none or two calls, nothing
            // happens. callCount is set 300 ms after each update, so it can briefly reflect the
            // previous list.
            if (callCount.get() == 1) {
                // hold is true when no call is on hold, so the click holds a live call. With one
                // held call it is false, and the call is resumed.
                val hold = onHoldCount.get() == 0
                Timber.d("onClickUnholdCall should hold = $hold")
                getCurrentCallsUseCase.execute().flatMapCompletable { calls ->
                    Observable.fromIterable(calls).flatMapCompletable({
                        holdCallUseCase.execute(it.callId, hold)
                    }, true)
                }.subscribe(
                        { Timber.d("unhold was successful") },
                        { t -> Timber.e("unhold was failed: ${t.describeThrowable()}") })
                        .addTo(disposables)
            }
    }

    override fun onCleared() {
        Timber.d("onCleared()")
        super.onCleared()
        // Counterpart to setModeIncommunicationUseCase at construction. It is added to disposables
        // just before they are cleared.
        setModeNormalUseCase.execute()
                .subscribe()
                .addTo(disposables)
        // Disposes every subscription added to disposables. Subscriptions that were never added,
        // such as the key sound and the survey lookup, are not covered.
        disposables.clear()
    }

    /**
     * Actions to take at the end of the call
     */
    enum class CallEndAction {
        /**
         * Plain close. It is also posted whenever the call list becomes empty.
         */
        END_CALL,
        /**
         * Posted after surveyReason is set to featureEnable, toggleEnable or meetSurvey.
         */
        END_CALL_WITH_SURVEY,
        /**
         * Posted only for a CALL_FAILED call when no survey is chosen.
         */
        END_CALL_WITH_FAILURE,
        /**
         * Posted for any CALL_FAILED_404 call except one to the test-call number.
         */
        CALL_WITH_FAILURE_404
    }
}
