/*
 * Receives Firebase Cloud Messaging pushes, parses the data payload into a DataNotification, and
 * routes it to the call, SMS, missed-call, voicemail and contacts/CNAM handlers. onMessageReceived
 * parses version "1.0" payloads straight from the data map with Gson. It parses version "2.0"
 * payloads by serializing the map and reading the envelope's data field. It then reads the
 * agreement status: when false, only SMS and incoming-call records are saved; when true,
 * handleDataNotification checks that the push targets the stored SIP login and dispatches by
 * version. onNewToken re-registers with SIP using the new token, and onDestroy disposes
 * compositeDisposable.
 */
package com.mj.callapp.ui.fcm

import android.content.Context
import android.os.PowerManager
import android.widget.Toast
import api.CallLogApi
import app.calls.usecase.GetCallStatusUseCase
import app.calls.usecase.UpdateCallSentTimeUseCase
import app.calls.usecase.UpdateCallUseCase
import app.cnam3.CnamSyncAction
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.MalformedJsonException
import com.ralretra.mobile.R
import com.mj.callapp.background.AppNotificationFactory
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.authorization.GetSipCredentialsUseCase
import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import com.mj.callapp.domain.interactor.contacts.SetContactsDirty
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.sip.SipCallHangup
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.ui.PermissionChecker
import com.mj.callapp.ui.gui.contacts.ContactsFlags
import com.mj.callapp.ui.utils.AnalyticsTracker
import com.mj.callapp.ui.utils.SipSmsRegistrar
import app.datasource.CurrentCallSaver
import app.datasource.CurrentCallsObservable
import app.datasource.CurrentCallsProvider
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import app.notify.Notifier
import org.json.JSONObject
import org.koin.android.ext.android.getKoinScope
import phone.currentThreadLabel
import phone.describeThrowable
import app.push.ContentDescription
import app.push.DataNotification
import app.push.IncomingCallDescription
import app.push.MissCallDescription
import app.push.PushEnvelope
import app.push.PushType
import app.push.SmsDescription
import app.push.VoicemailDescription
import push.GetPushTokenUseCase
import app.sip.CallLogEntry
import app.sip.CurrentCall
import app.sip.RegistrationStatus
import app.sip.SipCredentials
import timber.log.Timber

class FcmService : FirebaseMessagingService() {

    /**
     * Set at the start of handleMissedCall and read by the hang-up check inside the status
     * callback. It is cleared in the not-yet-recorded branch, and again before the missed-call
     * notification is shown.
     */
    private var missedCallInProgress = false
    /**
     * Each dependency is resolved through getKoinScope() on first use. SYNCHRONIZED means concurrent first
     * reads from different threads get a single instance.
     */
    private val callLogApi: CallLogApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CallLogApi::class, null, null)
    }
    private val analyticsTracker: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AnalyticsTracker::class, null, null)
    }
    private val sipCredentialsUseCase : GetSipCredentialsUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(GetSipCredentialsUseCase::class, null, null)
    }
    private val sipCallHangup : SipCallHangup by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SipCallHangup::class, null, null)
    }
    private val updateCallUseCase : UpdateCallUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(UpdateCallUseCase::class, null, null)
    }
    private val currentCallsProvider : CurrentCallsProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CurrentCallsProvider::class, null, null)
    }
    private val updateCallSentTimeUseCase: UpdateCallSentTimeUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(UpdateCallSentTimeUseCase::class, null, null)
    }
    private val  getCallStatusUseCase: GetCallStatusUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(GetCallStatusUseCase::class, null, null)
    }
    private val currentCallSaver: CurrentCallSaver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CurrentCallSaver::class, null, null)
    }
    private val getPushTokenUseCase: GetPushTokenUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(GetPushTokenUseCase::class, null, null)
    }
    private val cnamSyncAction: CnamSyncAction by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CnamSyncAction::class, null, null)
    }
    private val sipSmsRegistrar: SipSmsRegistrar by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SipSmsRegistrar::class, null, null)
    }
    private val sipCallStateSource: SipCallStateSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SipCallStateSource::class, null, null)
    }
    private val registerSipInteractor: RegisterSipInteractor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(RegisterSipInteractor::class, null, null)
    }
    private val voicemailEventListener: VoicemailEventListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(VoicemailEventListener::class, null, null)
    }
    private val setContactsDirty: SetContactsDirty by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(SetContactsDirty::class, null, null)
    }
    private val pullRemoteContacts: PullRemoteContacts by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(PullRemoteContacts::class, null, null)
    }
    private val notifier: Notifier by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(Notifier::class, null, null)
    }
    private val appNotificationFactory: AppNotificationFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AppNotificationFactory::class, null, null)
    }
    private val agreementStatusUseCase: AgreementStatusUseCase by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(AgreementStatusUseCase::class, null, null)
    }
    private val currentCallsObservable: CurrentCallsObservable by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get(CurrentCallsObservable::class, null, null)
    }
    /**
     * Handed only to the voicemail listener. The other subscriptions started in this class are not
     * added to it.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Looks up whether a call with the push's refid is already recorded. If it is, the first
     * current call is hung up when it is INCOMING or carries the same refid, and the stored entry
     * gets the push's sent time. If it is not, a new unseen missed incoming entry is written with
     * startTime taken from sentTime. In both cases the shaken-result notification is shown.
     */
    private fun handleMissedCall(miss: MissCallDescription, sentTime : Long) {
        missedCallInProgress = true
        Timber.d("there was a miss call")
        Timber.d("there was a miss call" + miss.shakenResult)
        getCallStatusUseCase.execute(miss.refid).subscribe { missCallIdExist ->

            if(missCallIdExist){
                Timber.d("Miss Call id already exists")
                currentCallsObservable.execute().subscribe{ currentCall ->

                    if(currentCall.isNotEmpty()) {
                        Timber.d("CurrentCall is not empty " + currentCall)
                        // Only index 0 of the current call list is checked. Example: current call
                        // [ringing, state INCOMING] with any id is hung up using the push's refid;
                        // an ACTIVE call is hung up only if its callId equals refid while the flag
                        // is set.
                        if (currentCall[0].state == CurrentCall.CallState.INCOMING || (currentCall[0].callId == miss.refid && missedCallInProgress)) {
                            //RefID of current call is same as refID of miss call which is received.
                            Timber.d("CurrentCall is not empty and inside if loop")
                            sipCallHangup.createCompletable(miss.refid).subscribe {
                                Timber.d("Cancel Call is Successfull")
                            }
                        }
                    }
                    else
                        Timber.d("CurrentCall is empty")
                }
                // MarkMissedError logs a fixed message and drops the throwable, so the cause of a
                // failed update is not visible in logs.
                updateCallSentTimeUseCase.updateSentTime(miss.refid, sentTime).subscribe({ }, MarkMissedError)
            }
            else{
                Timber.d("Miss Call id already not exists")
                missedCallInProgress = false
                val callLog = CallLogEntry()
                callLog.phoneNumber = miss.number
                callLog.callType = CallLogEntry.CallType.INCOMING
                callLog.missed = true
                callLog.wasSeen = false
                callLog.callId = miss.refid
                callLog.startTime = Date(sentTime)
                // A null shaken result is stored as an empty string rather than null.
                callLog.shakenResult = miss.shakenResult ?: ""
                updateCallUseCase.execute(callLog).subscribe({
                    Timber.d("Saved recent call")}, LogMissedSaveError)

            }
        }
        // These two lines run as soon as the status subscribe call returns. Whether the lookup and
        // its callbacks have finished by then depends on the use case's scheduler.
        missedCallInProgress = false
        notifyMissedCall(miss, sentTime)
    }

    /**
     * A null server timestamp reaches the registrar as an empty string.
     */
    private fun saveSms(sms: SmsDescription, timestamp: String?) {
        sipSmsRegistrar.onSmsReceived(sms, timestamp.orEmpty())
    }

    private fun handleVoicemail(voicemail: VoicemailDescription, sentTime : Long) {
        Timber.d("onVoicemailMessageReceived: $voicemail")
        Timber.d("### onVoicemailMessageReceived ${currentThreadLabel()}")
        voicemailEventListener.onVoicemailReceived(voicemail, sentTime, compositeDisposable)
    }

    /**
     * Takes the first registration status emitted. REGISTERED is passed through unchanged; any
     * other status fetches the push token and registers with an empty second argument. The work
     * runs on Schedulers.io() and results are delivered on the main thread. If the status source
     * completes without emitting, firstOrError fails with NoSuchElementException.
     */
    private fun registerIfNeeded(): Single<RegistrationStatus> {
        return sipCallStateSource.execute().firstOrError().flatMap {
            if (it == RegistrationStatus.REGISTERED) {
                Timber.d("No need to re-register")
                Single.just(it)
            } else {
                Timber.d("In state: $it, doing re-register")
                getPushTokenUseCase.execute().flatMap {
                    this.registerSipInteractor.execute(it, "").subscribeOn(Schedulers.io())
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * blockingGet holds the calling thread until the credentials are read. When no credentials
     * exist, the target is compared with the literal "no target!", so the push is dropped unless
     * its target equals that text. Versions other than "1.0" and "2.0" reach only the logging
     * below.
     */
    private fun handleDataNotification(dataNotification: DataNotification, remoteMessage: RemoteMessage) {
        val sipCredentials: SipCredentials? = sipCredentialsUseCase.execute().blockingGet()
        val myTarget: String = sipCredentials?.sipLogin ?: "no target!"
        if (dataNotification.target != myTarget) {
            Timber.d("Wrong Target! my target is $myTarget")
            return
        }

        if (dataNotification.version == "1.0") {
            handleV1Notification(dataNotification, remoteMessage)
        } else if (dataNotification.version == "2.0") {
            handleV2Notification(dataNotification, remoteMessage)
        }
        Timber.w("noti not handled: ${remoteMessage.data}")

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Timber.d("Message Notification Body: ${remoteMessage.notification?.body}")
        }
    }

    /**
     * Used only while the agreement status is false. The entice is used as the callId, and no
     * startTime is set here, unlike the entry built in handleMissedCall.
     */
    private fun saveIncomingCall(number: String, entice: String) {
        val callLog = CallLogEntry()
        callLog.phoneNumber = number
        callLog.callType = CallLogEntry.CallType.INCOMING
        callLog.missed = true
        callLog.wasSeen = false
        callLog.callId = entice
        updateCallUseCase.execute(callLog).subscribe({
            Timber.d("Saved recent call")}, LogCallSaveError)
    }

    /**
     * The notification id is refid.hashCode() under the tag "miss", so pushes for the same refid
     * share one tag and id pair.
     */
    private fun notifyMissedCall(miss: MissCallDescription, sentTime: Long) {
        val id = miss.refid.hashCode()
        val text = miss.text
        val number = miss.number
        val shakenResult = miss.shakenResult ?: ""
        notifier.showTagged("miss", id, appNotificationFactory.createShakenNotification(text, number, shakenResult, sentTime))
    }

    /**
     * The first non-null field, in the order call, sms, miss, vmail, cd, picks the handler; later
     * fields in the same payload are ignored. A missed call with reason 2 is logged but neither
     * saved nor notified.
     */
    private fun handleV1Notification(dataNotification: DataNotification, remoteMessage: RemoteMessage){
        when {
            dataNotification.call != null -> {
                registerIfNeeded()
                handleCallMessage(dataNotification.call!!)
            }
            dataNotification.sms != null -> saveSms(dataNotification.sms!!, dataNotification.serverTime)
            dataNotification.miss != null -> {
                if (dataNotification.miss!!.reason == 2) {
                    Timber.d("Missed call is not saved")
                } else {
                    // Firebase reports 0 when the sent time is unknown; the device clock is then
                    // used. Example: sentTime 0 becomes System.currentTimeMillis(), while 1700
                    // stays 1700.
                    val sentTime = if (remoteMessage.sentTime != 0L) remoteMessage.sentTime else System.currentTimeMillis()
                    handleMissedCall(dataNotification.miss!!, sentTime)
                }
            }
            dataNotification.vmail != null -> {
                val sentTime = if (remoteMessage.sentTime != 0L ) remoteMessage.sentTime  else System.currentTimeMillis()
                handleVoicemail(dataNotification.vmail!!, sentTime)
            }
            dataNotification.cd != null -> handleContentDescription(dataNotification.cd!!)
        }
    }

    /**
     * Version 2 payloads are flat, so each branch builds the same description object that the
     * version 1 path receives ready-made, then calls the shared handler. The msgType is compared
     * with each PushType value, and an unmatched type does nothing.
     */
    private fun handleV2Notification(dataNotification: DataNotification, remoteMessage: RemoteMessage){
        when {
            (dataNotification.msgType == PushType.SMS.value) -> {
                val sms = SmsDescription()
                // Example: badge "3" gives 3 and a null badge gives 0. A non-numeric badge such as
                // "x" makes toInt throw NumberFormatException.
                sms.badge = dataNotification.badge?.toInt() ?: 0
                sms.text = dataNotification.text ?: ""
                sms.sound = dataNotification.sound
                saveSms(sms, dataNotification.serverTime)
            }
            (dataNotification.msgType == PushType.CALL.value) -> {
                registerIfNeeded()
                val call = IncomingCallDescription()
                call.entice = dataNotification.entice
                call.text = dataNotification.text
                call.number = dataNotification.number
                call.sound = dataNotification.sound
                call.shakenResult= dataNotification.shakenResult
                handleCallMessage(call)
            }
            (dataNotification.msgType == PushType.MISSED_CALL.value) -> {
                // Here reason is still a string, so only the exact text "2" skips the missed call.
                // Any other value is parsed with toInt below, and a null reason becomes 0.
                if (dataNotification.reason == "2") {
                    Timber.d("Missed call is not saved")
                } else {
                    val sentTime = if (remoteMessage.sentTime != 0L) remoteMessage.sentTime else System.currentTimeMillis()
                    val miss = MissCallDescription()
                    miss.number = dataNotification.number ?: ""
                    miss.sound = dataNotification.sound
                    miss.text = dataNotification.text ?: ""
                    miss.reason = dataNotification.reason?.toInt() ?: 0
                    miss.refid = dataNotification.refid
                    miss.shakenResult = dataNotification.shakenResult
                    handleMissedCall(miss, sentTime)
                }
            }
            (dataNotification.msgType == PushType.VOICEMAIL.value) -> {
                val sentTime = if (remoteMessage.sentTime != 0L ) remoteMessage.sentTime  else System.currentTimeMillis()
                val vmail = VoicemailDescription()
                vmail.text = dataNotification.text ?: ""
                vmail.sound = dataNotification.sound
                vmail.badge = dataNotification.badge?.toInt() ?: 0
                handleVoicemail(vmail, sentTime)
            }
            (dataNotification.msgType == PushType.CD.value) -> handleCustomNotification(dataNotification.type, dataNotification.cnam, dataNotification.source)
        }
    }

    /**
     * Unlike handleV1Notification, both an SMS and a call in one payload are saved.
     */
    private fun handleAgreementV1(dataNotification: DataNotification){
        if (dataNotification.sms != null) saveSms(dataNotification.sms!!, dataNotification.serverTime)
        // A missing number is stored as empty. !! throws NullPointerException if the call lacks an entice.
        if (dataNotification.call != null) saveIncomingCall(dataNotification.call!!.number ?: "", dataNotification.call!!.entice!!)
    }

    /**
     * Only SMS and CALL message types are acted on; every other type is ignored while the
     * agreement status is false. A CALL without an entice makes !! throw NullPointerException.
     */
    private fun handleAgreementV2(dataNotification: DataNotification){
        if (dataNotification.msgType == PushType.SMS.value) {
            val sms = SmsDescription()
            sms.badge = dataNotification.badge?.toInt() ?: 0
            sms.text = dataNotification.text ?: ""
            sms.sound = dataNotification.sound
            saveSms(sms, dataNotification.serverTime)
        }
        else if (dataNotification.msgType == PushType.CALL.value) saveIncomingCall(dataNotification.number ?: "", dataNotification.entice!!)
    }


    /**
     * Holds a partial wake lock from before the token fetch until the SIP register succeeds or
     * fails, and passes the push's entice as the register's second argument. A null entice throws
     * inside flatMap, so it becomes an error delivered to OnRegisterError. doFinally still
     * releases the lock in that case, and the isHeld check avoids releasing a lock that is no
     * longer held.
     */
    private fun handleCallMessage(v: IncomingCallDescription) {
        Timber.d("onCallMessageReceived: ${v} entice ${v.entice}")
        Timber.d("onCallMessageReceived: ${v} entice ${v.entice}")

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag")
        wakeLock.acquire()

        getPushTokenUseCase.execute().flatMap {
            registerSipInteractor.execute(it, v.entice!!)
        }.doFinally {
            if (wakeLock.isHeld) wakeLock.release()
        }.subscribe(OnRegisterSent, OnRegisterError)
    }

    private fun handleContentDescription(contentDescription: ContentDescription){
        Timber.d("onCustomNotificationReceived: $contentDescription contacts type: ${contentDescription.type}")
        when {
            // The CNAM sync runs only when args, newFeatureValues and cnam are all non-null;
            // otherwise the push is ignored. Types other than the two handled here are ignored.
            contentDescription.type == "featuresUpdate" -> contentDescription.args?.newFeatureValues?.cnam?.let { cnam ->
                cnamSyncAction.execute(cnam).subscribe({
                    Timber.d("New cnam value saved")}, LogCnamError)
            }
            // With the contacts flag on, remote contacts are pulled at once on Schedulers.io().
            // Otherwise contacts are only marked dirty.
            contentDescription.type == "contactsUpdated" -> if(ContactsFlags.enabled){
                Timber.d("Fetch Remote")
                pullRemoteContacts.execute().subscribeOn(Schedulers.io())
                    .subscribe({
                        Timber.d("Contacts fetched")
                    }, LogContactsFetchError)
            }
            else {
                setContactsDirty.execute(true).subscribe({
                    Timber.d("Contacts cache invalidated")
                }, LogContactsInvalidateError)
            }
        }
    }

    /**
     * Applies the same two rules as handleContentDescription, but to the flat version 2 fields. A
     * featuresUpdate without a cnam does nothing.
     */
    private fun handleCustomNotification(type: String?, cnam: String?, source: String?) {
        Timber.d("onCustomNotificationReceived: cnam:$cnam source:$source contacts type: $type")
        if(type == "featuresUpdate") cnam?.let { cnamSyncAction.execute(it).subscribe({
            Timber.d("New cnam value saved")}, LogCnamUpdateError) }
        else if(type == "contactsUpdated"){
            if(ContactsFlags.enabled){
                Timber.d("Fetch Remote")
                pullRemoteContacts.execute().subscribeOn(Schedulers.io())
                    .subscribe({
                        Timber.d("Contacts fetched")
                    }, LogFetchError)
            }
            else{
                setContactsDirty.execute(true).subscribe({
                    Timber.d("Contacts cache invalidated")
                }, LogInvalidateError)
            }
        }
    }

    override fun onDestroy() {
        Timber.d("onDestroy()")
        super.onDestroy()
        // Disposal cancels whatever the voicemail listener added to compositeDisposable.
        compositeDisposable.dispose()
    }

    /**
     * Parses the push, then defers all handling to the agreement status callback. Parse failures
     * and unknown versions return without any handler running.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("MJFcm message From: ${remoteMessage.from}")
        Timber.d("MJFcm message From: senttime${remoteMessage.sentTime}")
        val messageBody = remoteMessage.data.toString()
        Timber.d("MJFcm messageBody ${remoteMessage.data}")
        if (messageBody.isNotEmpty()) {
            // A version other than 1.0 or 2.0 leaves this unassigned, so such a message is dropped
            // before the agreement callback.
            lateinit var dataNotification: DataNotification

            try {
                val data = remoteMessage.data
                val version = data["version"]
                Timber.d("MJFcm version is $version")
                if (version == "1.0") {
                    // Version 1 is parsed from the map's toString text, not from a JSON
                    // serialization of the map.
                    dataNotification = Gson().fromJson(messageBody, DataNotification::class.java)
                    Timber.d("MJFcm message ServerTime : ${dataNotification.serverTime}")
                } else {
                    if (version == "2.0") {
                        // The data map is wrapped in a JSONObject, serialized with Gson and read
                        // back as a PushEnvelope. If the envelope has no data field, !! throws and
                        // the generic catch branch below logs it.
                        val dataNoti = JSONObject((data as Map<*, *>))
                        val dataOuter = Gson().toJson(dataNoti)
                        val out = Gson().fromJson(dataOuter, PushEnvelope::class.java)
                        dataNotification = out.data!!
                        Timber.d("MJFcm message ServerTime : ${dataNotification.serverTime}")
                    } else {
                        Timber.w("noti not handled: ${remoteMessage.data}")
                        return
                    }
                }


            } catch (ex: Exception) {

                // Gson syntax errors are logged only through Timber. Any other exception is also
                // written to the Crashlytics log together with the raw body.
                when (ex) {
                    is MalformedJsonException,
                    is JsonSyntaxException -> {
                        Timber.e("Couldn't parse notification: $messageBody; ${ex.describeThrowable()}")
                    }
                    else -> {
                        FirebaseCrashlytics.getInstance().log("Couldn't parse notification: $messageBody")
                        Timber.e(ex, "Couldn't parse notification: $messageBody")
                    }
                }
                return
            }

            // Errors from the status lookup are only logged, and the notification is then not
            // handled.
            agreementStatusUseCase.execute().subscribe({
                if(!it)
                {
                    if(dataNotification.version == "1.0")
                        handleAgreementV1(dataNotification)
                    else if(dataNotification.version == "2.0")
                        handleAgreementV2(dataNotification)
                }

                else{
                    Timber.d("Fcm Agreement Accepted")
                    handleDataNotification(dataNotification, remoteMessage)
                }
            }, { Timber.e(it) })
        }
    }

    /**
     * Registration runs only when audio and contacts permissions are held. It runs on
     * Schedulers.io() with callbacks on the main thread, which lets the failure path show a Toast.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Timber.d("onNewToken: fcmToken: ${token}")
        if (PermissionChecker().hasAudioAndContactsPermission(this)) {
            registerSipInteractor.execute(token, "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(OnSipRegistered, {
                    Timber.e(it, "Couldn't register to SIP")
                    Toast.makeText(application, application.getString(R.string.problems_connecting_to_server), Toast.LENGTH_LONG).show()
                })
        }
    }
}
