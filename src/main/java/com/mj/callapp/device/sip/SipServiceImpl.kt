/*
 * Binds to a separate SIP service over an AIDL-style Binder interface and exposes its call
 * controls as RxJava Completables and Singles. Building an instance clears two stored preference
 * keys, kills matching ':remote' processes, fetches the SIP configuration and binds with it packed
 * into Intent extras. The connection callbacks set sipService and push true or false into
 * serviceConnectedSubject. Most operations block for up to 10 seconds waiting for that event, then
 * require registrationState to be REGISTERED, which only register sets after inviteStateSubject
 * reports it. restart kills the service process and waits for the service to disconnect and then
 * connect again.
 */
package com.mj.callapp.device.sip

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.preference.PreferenceManager
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import com.mj.callapp.domain.interactor.sip.GetSipConfigurationInteractor
import com.mj.callapp.domain.util.SipManager
import app.datasource.CallStateUpdater
import app.datasource.CurrentCallRemover
import app.datasource.CurrentCallSaver
import app.datasource.CurrentCallsObservable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import app.sip.CallState
import app.sip.ConfirmationMessage
import app.sip.RegistrationStatus as RegistrationState
import app.sip.SipConfiguration
import app.calls.usecase.AddCallRecordUseCase
import app.calls.usecase.UpdateCallUseCase
import api.SipCredentialsApi
import timber.log.Timber
import phone.describeThrowable
import kotlin.jvm.internal.Ref

/**
 * Construction has side effects: the init block at the end calls initialize, so creating an
 * instance kills processes and starts a bind.
 */
class SipServiceImpl(
        private val context: Context,
        private val getSipConfigurationUseCase: GetSipConfigurationInteractor,
        private val sipCredentialsRepository: SipCredentialsApi,
        private val addCurrentCallUseCase: CurrentCallSaver,
        val saveRecentCallUseCase: UpdateCallUseCase,
        val updateCallLogEntryDurationUseCase: AddCallRecordUseCase,
        val updateCurrentCallUseCase: CallStateUpdater,
        private val trackCurrentCallsUseCase: CurrentCallsObservable,
        val removeCurrentCallUseCase: CurrentCallRemover,
        private val refreshSessionUseCase: RefreshTokenUseCase
) : SipManager {

    var callSession: RegistrationResult.Stub? = null

    /**
     * When true, register also accepts ACCESS_DENIED from inviteStateSubject as a final result.
     */
    var smsMode = false

    /**
     * The string constants are keys and action names for code outside this class; the accessors
     * give LoginAction the private members it needs.
     */
    companion object {
        const val MESSAGE_EXTRA = "message"
        const val SMS_ACTUAL_TIME_EXTRA = "sms.actual.time"
        const val NUMBER_EXTRA = "number"
        const val ACTION_INC_SMS = "com.mj.callapp.background.receivers_INC_SMS"
        const val ACTION_MISS_CALL = "com.mj.callapp.background.receivers_MISS_CALL"
        const val ACTION_INC_CALL = "com.mj.callapp.background.receivers_INC_CALL"
        const val INCOMING_CALL_ID = "incoming.call.id"
        const val INCOMING_CALL_NUMBER = "incoming.call.number"
        const val INCOMING_CALL_SHAKEN_RESULT = "incoming.call.shaken.result"
        const val INCOMING_CALL_CALLER_NAME = "incoming.call.caller_name"

        // Accessors the Binder callbacks (LoginAction) use.
        fun getContext(service: SipServiceImpl): Context = service.context
        fun getAddCurrentCallUseCase(service: SipServiceImpl): CurrentCallSaver = service.addCurrentCallUseCase
        fun getUpdateCurrentCallUseCase(service: SipServiceImpl): CallStateUpdater = service.updateCurrentCallUseCase
        fun getCallStateSubject(service: SipServiceImpl): PublishSubject<ConfirmationMessage> = service.callStateSubject
        fun getConnectionStateSubject(service: SipServiceImpl): BehaviorSubject<Boolean> = service.connectionStateSubject
    }

    /**
     * Runs once from the init block and again from restart when no service is bound; the fetch is
     * asynchronous, so the bind happens later, on the fetch's emission.
     */
    private fun initialize() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        preferences.edit().remove("pending.calls.shared.preferences.id").apply()
        preferences.edit().remove("call.state.shared.preferences.id").apply()

        // Runs before the configuration fetch and bind.
        killOtherSipProcesses()

        // If the fetch fails, the error is only logged and sipService stays null, so later
        // operations fail after their 10 second wait; a null configuration makes the !! throw
        // inside the success consumer.
        getSipConfigurationUseCase.execute().subscribe(
                Consumer<SipConfiguration?> { this.startSipService(it!!) },
                Consumer<Throwable> { Timber.e(it) }
        )
    }

    /**
     * Set only by onServiceConnected and cleared by onServiceDisconnected; null means calls can't
     * reach the service.
     */
    var sipService: ISipService? = null
    /**
     * Kept so close can unbind the same connection object.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * Matches processes whose name starts with a fixed package prefix and ends with ":remote";
     * Android lets killProcess end only processes running as the same app user.
     */
    private fun killOtherSipProcesses() {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcessInfo = am.runningAppProcesses
        for (processInfo in runningAppProcessInfo) {
            val processName = processInfo.processName
            if (processName.startsWith("com.ralretra.mobile") &&
                    processName.endsWith(":remote")) {
                Timber.d("SipService process is already running, killing it")
                Process.killProcess(processInfo.pid)
            }
        }
    }

    // Waits for the service binding if needed, then requires an active SIP registration.
    private fun ensureServiceConnected() {
        // onServiceConnected assigns sipService before emitting true, so a bind that already
        // finished is seen through the field. The PublishSubject replays nothing and only serves
        // callers that arrive before the bind.
        if (null == sipService) {
            try {
                serviceConnectedSubject
                        .filter { it }
                        .timeout(10L, TimeUnit.SECONDS)
                        .take(1)
                        .blockingFirst()
            } catch (re: RuntimeException) {
                // blockingFirst wraps the checked TimeoutException in a RuntimeException, so the
                // cause is checked; any other failure is rethrown unchanged.
                if (re.cause !is TimeoutException) throw re
                throw IllegalStateException("sipService is not connected")
            }

        }

        // Every bind resets registrationState to UNKNOWN, so after a reconnect these operations
        // throw until register sees REGISTERED again.
        if (registrationState != RegistrationState.REGISTERED) {
            throw  IllegalStateException("Not registered to SIP")
        }
    }

    /**
     * The configuration's url list must hold at least one entry, because only the first entry is
     * passed and an empty list throws here.
     */
    private fun startSipService(sipConfiguration: SipConfiguration) {
        val serviceIntent = Intent(this.context, SipService::class.java)
        serviceIntent.putExtra("sip_service_base_url", sipConfiguration.url[0])
        serviceIntent.putExtra("sip_service_sip_port_min", sipConfiguration.minPort)
        serviceIntent.putExtra("sip_service_sip_port_max", sipConfiguration.maxPort)
        serviceIntent.putExtra("sip_service_sip_c_realm", sipConfiguration.credentialsRealm)
        serviceIntent.putExtra("sip_service_sip_user_agent", "smb/5.5.11.1634A0")
        // When sipDomain is empty the extra is left out entirely, so the service sees no key
        // instead of an empty string.
        if (sipConfiguration.sipDomain.isNotEmpty()) {
            serviceIntent.putExtra("sip_service_sip_domain", sipConfiguration.sipDomain)
        }
        serviceIntent.putStringArrayListExtra("sip_service_sip_headers", sipConfiguration.headers.toCollection(arrayListOf()))
        serviceIntent.putStringArrayListExtra("sip_service_sip_namesrvers", sipConfiguration.nameServers.toCollection(arrayListOf()))

        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                Timber.d("On service connected")
                // The registration state is reset before sipService is set and before true is
                // emitted. Waiters released by that event therefore never see a REGISTERED left
                // over from an earlier bind.
                val state = RegistrationState.UNKNOWN
                registerStateSubject.onNext(state)
                registrationState = state
                // asInterface turns the raw binder into the ISipService proxy that every call
                // below goes through.
                sipService = ISipService.Stub.asInterface(binder)
                serviceConnectedSubject.onNext(true)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                Timber.d("On service disconnected")
                // Emitting false releases restart's wait for the old service to go away.
                serviceConnectedSubject.onNext(false)
                sipService = null
            }
        }

        // BIND_AUTO_CREATE starts the service if it isn't running; Android delivers the
        // ServiceConnection callbacks on the main thread.
        this.context.bindService(serviceIntent, serviceConnection as ServiceConnection, Context.BIND_AUTO_CREATE)
    }

    val disposables = CompositeDisposable()

    /**
     * Like most call controls below, the work runs only on subscription. The connection check may
     * block the subscribing thread for up to 10 seconds, and its failure is logged and becomes the
     * Completable's error. The ?. call does nothing if the service disconnects between the check
     * and the call.
     */
    override fun notifyAboutCanceledCall(callId: String, rtpcReport: String, codecReport: String, releaseCode: String): Completable {
        Timber.d("notifyAboutCanceledCall callId=$callId")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.notifyAboutCanceledCall(callId, rtpcReport, codecReport, releaseCode)
        }
    }

    /**
     * The connection check works as in the other controls, but an exception from the Binder call
     * itself is only logged, so the Completable still completes; the next two methods behave the
     * same way.
     */
    override fun acceptCallAndHangUpOther(callId: String): Completable {
        Timber.d("acceptCallAndHangUpOther callId=$callId;")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            try {
                sipService?.acceptCallAndHangUpOther(callId)
            } catch (e: Exception) {
                Timber.e("${e.javaClass.simpleName} ${e.message} ${e.describeThrowable()}")
            }
        }
    }

    override fun acceptCallAndHoldOther(callId: String): Completable {
        Timber.d("acceptCallAndHoldOther callId=$callId;")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            try {
                sipService?.acceptCallAndHoldOther(callId)
            } catch (e: Exception) {
                Timber.e("${e.javaClass.simpleName} ${e.message} ${e.describeThrowable()}")
            }
        }
    }

    override fun holdCall(callId: String, hold: Boolean): Completable {
        Timber.d("holding call callId=$callId")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            try {
                sipService?.holdCall(callId, hold)
            } catch (e: Exception) {
                Timber.e("${e.javaClass.simpleName} ${e.message} ${e.describeThrowable()}")
            }
        }
    }

    /**
     * Unlike the accept-and-hold variants, an exception from the Binder call here reaches the
     * subscriber as an error.
     */
    override fun acceptCall(callId: String): Completable {
        Timber.d("acceptCall callId=$callId")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.acceptCall(callId)
        }
    }

    override fun hangUpCall(callId: String): Completable {
        Timber.i("hangUpCall callId=$callId")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.hangUpCall(callId)
        }
    }

    override fun reinviteCall(callId: String, unhold: Boolean): Completable {
        Timber.d("reinviteCall callId=$callId unhold=$unhold")
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.reinviteCall(callId, unhold)
        }
    }

    /**
     * Skips the connection and registration check, so it completes without doing anything when
     * sipService is null.
     */
    override fun unregister(): Completable {
        Timber.d("unregister()")
        return Completable.fromCallable { sipService?.unregister() }
    }

    override fun reconnect(): Completable {
        // Replaces the cached invite state with EMPTY, which register's filter ignores. A later
        // register therefore waits for a fresh state instead of resolving at once from a stale
        // REGISTERED.
        inviteStateSubject.onNext(RegistrationState.EMPTY)
        return Completable.complete()
    }

    private val holdStateSubject: PublishSubject<Pair<String, Boolean>> = PublishSubject.create()
    val pendingCallSubject: BehaviorSubject<Triple<String, CallState, Long>> = BehaviorSubject.create()
    private val messageSubject: BehaviorSubject<String> = BehaviorSubject.create()
    val registerResultSubject = PublishSubject.create<Pair<String, String>>()
    /**
     * Carries true on bind and false on disconnect. It caches nothing, so every waiter first
     * checks sipService or subscribes before the event it needs.
     */
    private val serviceConnectedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Registration states from the bind and from register's failures; getCurrentCall exposes it,
     * and new subscribers get the latest value first.
     */
    val registerStateSubject: BehaviorSubject<RegistrationState> = BehaviorSubject.create()
    /**
     * The states register waits on, exposed through observeCalls; as a BehaviorSubject it replays
     * its latest value to each new subscriber.
     */
    val inviteStateSubject: BehaviorSubject<RegistrationState> = BehaviorSubject.create()
    private val callStateSubject = PublishSubject.create<ConfirmationMessage>()

    val inviteDisposables = CompositeDisposable()

    /**
     * If the subject ever errors, subscribers get UNKNOWN and completion instead of the error.
     */
    override fun observeCalls(): Observable<RegistrationState> {
        return inviteStateSubject.onErrorReturn { RegistrationState.UNKNOWN }
    }

    /**
     * The gate ensureServiceConnected checks: reset to UNKNOWN on each bind, set to
     * CANT_SEND_REGISTER on failure and to REGISTERED when register observes it.
     */
    var registrationState = RegistrationState.UNKNOWN

    override fun register(fcmToken: String, entice: String, cnam: String, isSmsMode: Boolean): Single<RegistrationState> {
        Timber.d("register( fcm=$fcmToken entice-blob=$entice; cnam=$cnam)")

        // This flag is shared by every account's subscription and by the catch below, so the
        // Single gets exactly one result. LoginAction's RegistrationListener shares it too.
        val emitted = Ref.BooleanRef()

        // Runs on subscription and may block for up to 10 seconds waiting for the bind, like
        // ensureServiceConnected. It does not require a prior registration.
        return Single.create<RegistrationState> { emitter ->
            if (null == sipService) {
                try {
                    serviceConnectedSubject
                            .filter { it }
                            .timeout(10L, TimeUnit.SECONDS)
                            .take(1)
                            .blockingFirst()
                } catch (re: RuntimeException) {
                    // A timeout becomes the Single's error; any other wrapped failure is thrown
                    // out of the create block.
                    if (re.cause !is TimeoutException) throw re
                    emitter.onError(IllegalStateException("sipService is not connected"))
                    return@create
                }
            }
            try {
                Timber.d("Subscribing in register!")

                // accounts is wrapped in a single-element list, so the loop body runs once for
                // each emission of getSipAccounts.
                sipCredentialsRepository.getSipAccounts().subscribe(
                        { accounts ->
                            for (sipAccount in listOf(accounts)) {
                                // LoginAction hands the credentials and the Binder callbacks to
                                // the service; its RegistrationListener resolves this Single.
                                LoginAction(this, fcmToken, entice, cnam, isSmsMode, emitted, emitter)
                                        .invoke(sipAccount)
                                // Checks whether the service is still bound after LoginAction ran.
                                // For example, if it disconnected in between, result is -1, the
                                // state becomes CANT_SEND_REGISTER and the Single fails with a
                                // RemoteException named after that state.
                                val result = if (sipService == null) -1 else 0
                                if (result != 0) {
                                    registerStateSubject.onNext(RegistrationState.CANT_SEND_REGISTER)
                                    registrationState = RegistrationState.CANT_SEND_REGISTER

                                    emitter.onError(RemoteException(RegistrationState.CANT_SEND_REGISTER.toString()))
                                    emitted.element = true

                                    break
                                }

                                // inviteStateSubject is a BehaviorSubject, so a state that is
                                // already cached passes straight through. A REGISTERED left over
                                // from an earlier registration resolves this Single at once.
                                // ACCESS_DENIED only counts when the smsMode property is true; the
                                // isSmsMode argument is not checked here.
                                inviteStateSubject
                                        .filter { it == RegistrationState.REGISTERED || it == RegistrationState.UNREGISTERED || (it == RegistrationState.ACCESS_DENIED && smsMode) }
                                        .take(1)
                                        .subscribe { state ->
                                            if (state == RegistrationState.REGISTERED) {
                                                // Only REGISTERED opens the gate for call
                                                // operations; UNREGISTERED and ACCESS_DENIED still
                                                // resolve the Single but leave registrationState
                                                // unchanged.
                                                registrationState = RegistrationState.REGISTERED
                                            }
                                            // Another path may already have resolved the emitter,
                                            // for example LoginAction's listener or the failure
                                            // branch, so a second result is not sent.
                                            if (!emitted.element) {
                                                emitted.element = true
                                                emitter.onSuccess(state)
                                            }
                                        }
                            }
                        },
                        {
                            // An error from the account source is logged, and it fails the Single
                            // only if nothing else has resolved it.
                            Timber.e(it)
                            if (!emitted.element) {
                                emitted.element = true
                                emitter.onError(it)
                            }
                        }
                )

            } catch (e: Exception) {
                // Catches only exceptions thrown while setting up the subscription; errors that
                // arrive later go through the error consumer above.
                if (!emitted.element) {
                    registerStateSubject.onNext(RegistrationState.CANT_SEND_REGISTER)
                    registrationState = RegistrationState.CANT_SEND_REGISTER
                    emitter.onError(e)
                    emitted.element = true
                }
            }
        }
    }

    private val callCountSubject: BehaviorSubject<Int> = BehaviorSubject.create()

    /**
     * Hands out the subject itself, so subscribers get the latest cached count first.
     */
    override fun getCallCount(): Observable<Int> {
        return callCountSubject
    }

    /**
     * Reports the registration state from registerStateSubject, not the invite states, and turns
     * an error into UNKNOWN.
     */
    override fun getCurrentCall(): Observable<RegistrationState> {
        return registerStateSubject.onErrorReturn { RegistrationState.UNKNOWN }
    }

    override fun getRegistrationId(): Observable<String> {
        return messageSubject
    }

    override fun sendMessage(did: String, body: String): Completable {
        Timber.d("sendMessage() $did $body")
        // fromAction ignores the Binder call's return value; connection or registration failures
        // become the Completable's error.
        return Completable.fromAction {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.sendMessage(did, body)
        }
    }

    override fun muteMicrophone(): Completable {
        // This null check runs when the method is called, not on subscription, so a service that
        // binds later does not help an already returned error; the check on subscription then runs
        // again.
        if (null == sipService) {
            return Completable.error(IllegalStateException("sipService is not connected"))
        }
        return Completable.fromCallable {
            ensureServiceConnected()
            sipService?.muteMicrophone()
        }
    }

    override fun createCall(number: String): Single<String?> {
        Timber.d("createCall: $number")
        return Single.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.createCall(number)
        }
    }

    /**
     * Returns the cached connection state directly; it is written only through the companion
     * accessor.
     */
    override fun isRegistered(): Observable<Boolean> {
        return connectionStateSubject
    }

    private val connectionStateSubject = BehaviorSubject.create<Boolean>()

    override fun observeCallState(): Observable<ConfirmationMessage> {
        return callStateSubject
    }

    override fun sendDtmf(dtmf: String): Completable {
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            sipService?.sendDTMF(dtmf)
        }
    }

    /**
     * The Binder call runs immediately when the method is called, not on subscription. Because the
     * return is in finally, the result is always a completed Completable and any failure is only
     * logged.
     */
    override fun notifyKeyEvent(keyCode: Int): Completable {
        Timber.d("notifyKeyEvent  $keyCode")
        try {
            sipService?.notifyKeyEvent(keyCode)
        } catch (e: Exception) {
            Timber.e("${e.javaClass.simpleName} ${e.message} ${e.describeThrowable()}")
        } finally {
            return Completable.complete()
        }
    }

    /**
     * Calls release after the usual check, with no logging wrapper, so any exception reaches the
     * subscriber.
     */
    override fun swapCalls(): Completable = Completable.fromCallable {
        ensureServiceConnected()
        sipService?.release()
    }

    override fun endAllCalls(): Completable {
        // Like muteMicrophone, this fails at call time when unbound; once bound, Binder failures
        // are logged and swallowed as in the accept variants.
        if(null == sipService) {
            return Completable.error(IllegalStateException("sipService is not connected"))
        }
        return Completable.fromCallable {
            try {
                ensureServiceConnected()
            } catch (e: Exception) {
                Timber.e(e)
                throw e
            }
            try {
                sipService?.endAllCalls()
            } catch (e: Exception) {
                Timber.e("${e.javaClass.simpleName} ${e.message} ${e.describeThrowable()}")
            }
        }
    }

    /**
     * The inner subscribe calls return Disposables that are not kept; the annotation silences the
     * lint check for that.
     */
    @SuppressLint("CheckResult")
    override fun restart(): Completable {
        Timber.d("restart()")
        // With a bound service, the process whose pid the service reports is killed, then this
        // waits for the false event from onServiceDisconnected. The bind was made with
        // BIND_AUTO_CREATE, so a new service connection is expected to follow.
        return (if (null != sipService) {
            Completable.fromAction {
                sipService?.let {
                    Process.killProcess(it.pid)
                }
            }.andThen(Completable.create { emitter ->
                serviceConnectedSubject.filter {
                    !it
                }.take(1).subscribe {
                    emitter.onComplete()
                }
            })
        } else {
            // With no bound service, close unbinds any old connection and initialize fetches the
            // configuration and binds again.
            Completable.fromAction {
                close()
                initialize()
            }
        }).andThen(Completable.create { emitter ->
            serviceConnectedSubject.filter {
                it
            }.take(1).subscribe {
                emitter.onComplete()
            }
        })
    }

    /**
     * Does not clear sipService or emit on serviceConnectedSubject. inviteDisposables stays
     * disposed after this, and RxJava disposes anything added to it later right away.
     */
    override fun close() {
        this.serviceConnection?.let { context.unbindService(it) }
        inviteDisposables.dispose()
    }

    /**
     * Declared after every property, so all subjects and fields are initialized before initialize
     * and its callbacks use them.
     */
    init {
        this.initialize()
    }
}
