/*
 * Places outgoing calls over SIP once the phone's last recorded state is idle, the network is up
 * and the number is not blank. Each number is first checked against the voicemail number. If it is
 * not the voicemail number, a dial plan match decides whether to make a SIP call, open the system
 * emergency dialer, run a caller-supplied fallback or show a blocking dialog. dialNumber and
 * placeCall both lead into createCall. createCall either runs makeCall directly or, when the
 * microphone permission is missing, hands it to a permission subject to run later. makeCall
 * re-registers to SIP when needed, starts the call and opens the call screen. Every subscription
 * goes into one shared CompositeDisposable, and many failure paths reset the static progress flag
 * and dialog in DialerViewModel.
 */
package com.mj.callapp.ui.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.github.zawadz88.activitychooser.MaterialActivityChooserBuilder
import com.ralretra.mobile.R
import com.mj.callapp.AppSettings
import com.mj.callapp.MainApplication
import com.mj.callapp.addTo
import com.mj.callapp.background.receivers.CallChangeReceiver
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.domain.interactor.sip.StartOutgoingCall
import com.mj.callapp.domain.interactor.voicemail.MatchPhoneNumberAccountUseCase
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.gui.contacts.ContactBulkGenericDialog
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.dialer.EmergencyNumberMatcher
import com.mj.callapp.ui.gui.dialer.MatchType
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import com.mj.callapp.ui.view.MJDialog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import push.GetPushTokenUseCase
import app.sip.RegistrationStatus
import timber.log.Timber

/**
 * runWithPermission is an AppSettings whose permissionRequests() subject is the default place to
 * send calls that wait for a permission.
 */
class CallPlacer(private val createCallUseCase: StartOutgoingCall,
                 private val trackRegisterStateUseCase: SipCallStateSource,
                 private val registerSipUseCase: RegisterSipInteractor,
                 private val runWithPermission: AppSettings,
                 private val getPushTokenUseCase: GetPushTokenUseCase,
                 private val isVoicemailNumberUseCase: MatchPhoneNumberAccountUseCase,
                 private val dialPlan: EmergencyNumberMatcher) {

    /**
     * Holds every subscription made by makeCall and createCall, so disposing it cancels any
     * registration, dial plan match or call start still in flight; nothing in this class clears
     * it.
     */
    val disposables = CompositeDisposable()

    /**
     * Shown for a DISABLE dial plan result; it cannot be cancelled, so the user must press OK, and
     * OK only closes it.
     */
    private fun showEmergencyDisabledDialog(context: Context) {
        val dialog = MJDialog.Builder(context)
                .setFirstLine(context.getString(R.string.calling_911_disabled))
                .setSecondLine(context.getString(R.string.calling_911_settable))
                .setButton2(android.R.string.ok) { }
                .build()

        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Shown when the last recorded telephony state is not idle, for example during a ringing or
     * active cellular call.
     */
    private fun showCannotCallDialog(context: Context) {
        ContactBulkGenericDialog
                .Builder(context)
                .setImageType(ContactBulkGenericDialog.ImageType.NON)
                .setTextLine1(R.string.you_cant_place_a_mj_call)
                .setTextLine2(R.string.already_on_a_phone_call)
                .setButton2(android.R.string.ok) { }
                .build().show()
    }

    /**
     * The network is checked before the number, so with no network even a blank number gets the
     * network toast; only the network branch clears the dialer progress state. isBlank also
     * rejects whitespace, so "  " fails.
     */
    private fun validateCallPrerequisites(context: Context, number: String): Boolean {
        return when {
            !MainApplication.isNetworkAvailable(context) -> {
                Toast.makeText(context, R.string.no_internet_no_call_warning, Toast.LENGTH_LONG).show()
                Timber.d("No internet, can't make call")
                if (DialerViewModel.isCallInProgress) {
                    DialerViewModel.isCallInProgress = false
                    DialerViewModel.progressDialog.dismiss()
                }
                false
            }
            number.isBlank() -> {
                Toast.makeText(context, R.string.invalid_phone_number, Toast.LENGTH_LONG).show()
                Timber.d("Invalid phone number")
                false
            } else -> true
        }
    }

    /**
     * Returns early on an empty number; otherwise it builds an ACTION_CALL tel: intent and lets
     * the user pick the app from a chooser. ACTION_CALL needs the CALL_PHONE permission on
     * Android.
     */
    private fun startEmergencyCall(context: Context, modifiedNumberValue: String) {
        if (modifiedNumberValue.isEmpty()) {
            return
        }

        val intent = Intent(Intent.ACTION_CALL)
        intent.data = Uri.parse("tel:$modifiedNumberValue")

        MaterialActivityChooserBuilder(context)
                .withIntent(intent)
                .withTitle(R.string.select_application_to_make_emergency_call)
                .show()
    }

    // Re-registers to SIP when needed before placing the call
    private fun makeCall(originalNumber: String, matchedNumber: String, context: Context) {
        Timber.d("createCall : original Number: $originalNumber, matchedNumber: $matchedNumber")

        // firstOrError takes only the current registration state; if the state stream completes
        // without emitting, the chain errors and the error handler shows the toast.
        val disposable = trackRegisterStateUseCase.execute().firstOrError()
                .flatMap { registrationState: RegistrationStatus ->
                    if (registrationState == RegistrationStatus.REGISTERED) {
                        Timber.d("No need to re-register")
                        Single.just(registrationState)
                    } else {
                        Timber.d("In state: $registrationState, doing re-register")
                        // Fetches a push token and registers with it and an empty second argument;
                        // the next step checks the resulting state.
                        getPushTokenUseCase.execute().flatMap { token ->
                            registerSipUseCase.execute(token, "").subscribeOn(Schedulers.io())
                        }
                    }
                }
                .flatMap { state ->
                    Timber.d("Registration state $state")
                    // A registration that ends in any state other than REGISTERED becomes an
                    // error, so the call is never started unregistered.
                    if (state == RegistrationStatus.REGISTERED) {
                        createCallUseCase.execute(originalNumber, matchedNumber)
                    } else {
                        Single.error(IllegalStateException("Not registered to SIP"))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The progress flag and dialog are cleared before the call screen opens, so
                    // the dialer stops waiting.
                    if (DialerViewModel.isCallInProgress) {
                        DialerViewModel.isCallInProgress = false
                        DialerViewModel.progressDialog.dismiss()
                    }
                    Timber.d("Call started")
                    // The call screen is keyed by originalNumber, not matchedNumber, so when the
                    // dial plan rewrote the number the user still sees the text they dialed.
                    CallActivity.openWithContact(context, ContactPhoneNumberUiModel.fromIncomingNumber(originalNumber))
                }, {
                    Toast.makeText(context, "Couldn't make call", Toast.LENGTH_LONG).show()
                    Timber.e(it, "Couldn't make call")
                    if (DialerViewModel.isCallInProgress) {
                        DialerViewModel.isCallInProgress = false
                        DialerViewModel.progressDialog.dismiss()
                    }
                })

        disposable.addTo(disposables)
    }

    /**
     * Entry point that passes the default permission subject from runWithPermission. It repeats
     * the idle check that createCall also makes. On a busy line it cancels the progress dialog but
     * leaves isCallInProgress as it is.
     */
    fun dialNumber(number: String, context: Context, lambadaOnNotMatched: () -> Unit = {}) {
        Timber.d("PhoneState ${CallChangeReceiver.getLastCallState()}")

        // The state is the last one recorded by CallChangeReceiver, so it can lag behind the real
        // telephony state.
        if (CallChangeReceiver.getLastCallState() == TelephonyManager.CALL_STATE_IDLE) {
            val runForPermission = runWithPermission.permissionRequests()
            createCall(number, context, runForPermission, lambadaOnNotMatched)
        } else {
            if (DialerViewModel.isCallInProgress) {
                DialerViewModel.progressDialog.cancel()
            }
            showCannotCallDialog(context)
        }
    }

    /**
     * Places a call from a screen's call button (contacts, recents, chats, voicemail). A call that
     * waits for the microphone permission is handed to [requests], the screen's permission commands
     * (by default those of the main screen).
     */
    fun placeCall(number: String, context: Context,
                  requests: PublishSubject<Pair<String, () -> Unit>> = runWithPermission.permissionRequests()) =
        createCall(number, context, requests)

    /**
     * Runs the voicemail check and then the dial plan match. runForPermission receives the
     * deferred call when RECORD_AUDIO is not granted. lambadaOnNotMatched runs only on a
     * NOT_MATCHED result.
     */
    fun createCall(number: String, context: Context, runForPermission: PublishSubject<Pair<String, () -> Unit>>, lambadaOnNotMatched: () -> Unit = {}) {
        Timber.d("PhoneState ${CallChangeReceiver.getLastCallState()}")

        if (CallChangeReceiver.getLastCallState() == TelephonyManager.CALL_STATE_IDLE) {
            when {
                // A failed check has already shown its toast, so this just stops with nothing
                // subscribed.
                !validateCallPrerequisites(context, number) -> return
            }

            // Voicemail numbers skip the dial plan and are called with the same number as both the
            // original and the matched value.
            val disposable = isVoicemailNumberUseCase.execute(number)
                    .subscribe({ isVoicemailNumber ->
                        if (isVoicemailNumber) {
                            // Without the microphone permission the call is wrapped in a lambda
                            // and published with the permission name. PublishSubject drops the
                            // item if nothing is subscribed, so the call then never happens.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                val runnable = {
                                    makeCall(number, number, context)
                                }
                                runForPermission.onNext(Pair(Manifest.permission.RECORD_AUDIO, runnable))
                            } else {
                                makeCall(number, number, context)
                            }
                        } else {
                            // Non-voicemail numbers go through match2, and its matchResultType
                            // picks one of four outcomes.
                            val matchDisposable = dialPlan.match2(number)
                                    .subscribe({
                                        when (it.matchResultType) {
                                            MatchType.MATCHED -> {
                                                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                                                    val runnable = {
                                                        makeCall(number, it.modifiedNumberValue, context)
                                                    }
                                                    runForPermission.onNext(Pair(Manifest.permission.RECORD_AUDIO, runnable))
                                                } else {
                                                    // The dial plan's modifiedNumberValue is what gets
                                                    // dialed, while number is kept for display on the
                                                    // call screen.
                                                    makeCall(number, it.modifiedNumberValue, context)
                                                }
                                            }
                                            MatchType.NOT_MATCHED -> {
                                                // Only the callback runs here, and it does nothing
                                                // by default; the progress state is not reset in
                                                // this branch.
                                                lambadaOnNotMatched()
                                            }
                                            MatchType.EMERGENCY -> {
                                                try {
                                                    // Emergency numbers go to the system emergency
                                                    // dialer rather than SIP. FLAG_ACTIVITY_NEW_TASK
                                                    // lets the dialer start from a non-activity context.
                                                    // A failure such as no matching activity is caught
                                                    // and only logged.
                                                    val intent = Intent("com.android.phone.EmergencyDialer.DIAL")
                                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION
                                                    intent.data = Uri.parse("tel:$number")
                                                    context.startActivity(intent)
                                                } catch (ex: Exception) {
                                                    Timber.e(ex, "Problem in making emergency call")
                                                }
                                            }
                                            MatchType.DISABLE -> {
                                                // The progress state is cleared before the dialog
                                                // appears, so the dialer is not left waiting on a
                                                // call that will not start.
                                                if (DialerViewModel.isCallInProgress) {
                                                    DialerViewModel.isCallInProgress = false
                                                    DialerViewModel.progressDialog.dismiss()
                                                }
                                                showEmergencyDisabledDialog(context)
                                            }
                                        }
                                    }, { error ->
                                        Toast.makeText(context, "Couldn't make call", Toast.LENGTH_LONG).show()
                                        // A dial plan error gets the same toast and progress reset
                                        // as a failed SIP call.
                                        Timber.e(error, "Dial plan match error")
                                        if (DialerViewModel.isCallInProgress) {
                                            DialerViewModel.isCallInProgress = false
                                            DialerViewModel.progressDialog.dismiss()
                                        }
                                    })

                            matchDisposable.addTo(disposables)
                        }
                    }, { error ->
                        Timber.e(error, "voice mail error")
                    })

            disposable.addTo(disposables)
        } else {
            // The busy-line path mirrors dialNumber: it cancels the progress dialog and shows the
            // cannot-call dialog.
            if (DialerViewModel.isCallInProgress) {
                DialerViewModel.progressDialog.cancel()
            }
            showCannotCallDialog(context)
        }
    }
}
