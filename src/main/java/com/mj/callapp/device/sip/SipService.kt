/*
 * Runs a SIP stack inside an Android service and exposes it as a SipCallManager. onBind copies
 * connection settings from the binding intent into SipConfig and reads fcmPushID. registerAccount
 * must therefore follow a bind: it starts the PJSIP endpoint once from those settings, then
 * creates or modifies the account registration. The current CallState is swapped by
 * updateCallState and saved to shared preferences as JSON tagged with its class name, and onCreate
 * reads it back before reporting every leftover pending call as disconnected. Microphone mute is a
 * flag that start flips and applyMuteToCalls pushes to each pending call.
 */
package com.mj.callapp.device.sip

import android.app.Application
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.DeadObjectException
import android.os.IBinder
import android.os.Process
import android.preference.PreferenceManager
import android.util.Log
import api.CallWaitingApi
import api.SmsApi
import api.SpamSettingsApi
import app.sip.CallState as CallStatus
import app.sip.RegistrationStatus
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.InstanceCreator
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.device.sip.state.CallState
import com.mj.callapp.device.sip.state.IdleCallState
import com.mj.callapp.device.utils.SoundManager
import com.mj.callapp.domain.util.SipCallListener
import io.reactivex.disposables.CompositeDisposable
import java.lang.reflect.Type
import java.util.Random
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AccountNatConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.Endpoint
import org.pjsip.pjsua2.EpConfig
import org.pjsip.pjsua2.LogEntry
import org.pjsip.pjsua2.LogWriter
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.StringVector
import org.pjsip.pjsua2.TransportConfig
import org.pjsip.pjsua2.pj_log_decoration
import org.pjsip.pjsua2.pjsip_transport_type_e
import org.pjsip.pjsua2.pjsua_stun_use
import timber.log.Timber

typealias BaseCallFunction = () -> Unit


class SipService() : Service(), SipCallManager {
    /**
     * Returned from every onBind call.
     */
    private val binder = SipServiceListener(this)
    val disposables = CompositeDisposable()
    val sipSettings = CallStateMapper()
    /**
     * Starts UNREGISTERED, and isRegistered is true only for REGISTERED.
     */
    var registrationState = RegistrationStatus.UNREGISTERED

    val isRegistered: Boolean
        get() = registrationState == RegistrationStatus.REGISTERED

    private val logWriter = PjsipLogWriter()
    private val endpointConfig = EpConfig()
    private val transportConfig = TransportConfig()
    var sipAccount: CellularCallAccount? = null
    /**
     * Set to true only after startLibrary completes. registerAccount checks it to avoid a second
     * startup, and onDestroy checks it before calling libDestroy.
     */
    private var libraryStarted = false
    lateinit var pendingCalls: PendingCallStore
    var callStatusListener: CallEventListener? = null
    var accountListener: CommandErrorInterface? = null
    var callController: RegistrationResult? = null
    var callEventsListener: CallStateInterface? = null
    var callControlListener: CallOnHoldStateInterface? = null
    var sipEventListener: MuteMicrophoneState? = null
    var callerId: String = ""

    /**
     * Constructed with the service, but libCreate is not called on it until startLibrary.
     */
    override val endpoint: Endpoint = Endpoint()
    override val context: Context
        get() = this

    override val application2: Application
        get() = application

    private lateinit var gson: Gson

    private lateinit var sharedPrefs: SharedPreferences

    override val callWaitingApi: CallWaitingApi
        get() = TODO("not implemented")

    override val callStore: SmsApi
        get() = TODO("not implemented")

    lateinit var callState: CallState

    /**
     * Set only in onBind and read in registerAccount, so reading it before a bind throws because
     * it is uninitialized.
     */
    private lateinit var fcmPushID: String

    override val settings: SpamSettingsApi
        get() = TODO("not implemented")




    /**
     * Starts false. start flips it and register flips it back.
     */
    private var muted = false
    /**
     * Flips the mute flag and tells sipEventListener, then applies the new flag to the pending
     * calls. If applying throws, the flag and the listener are flipped back to the old value.
     */
    override fun start() {
        updateMute(!muted)

        try {
            applyMuteToCalls(muted)
        } catch (e: Exception) {
            Timber.e(e, "Couldn't change mute microphone state")
            updateMute(!muted)
        }
    }

    /**
     * Re-applies the current flag without changing it, and errors are only logged.
     */
    override fun destroy() {
        try {
            applyMuteToCalls(muted)
        } catch (e: Exception) {
            Timber.e(e, "Couldn't change mute microphone state")
        }
    }

    // A dead remote callback means the client process is gone, so this process ends too
    fun runSafely(callbackExecution: BaseCallFunction) {
        try {
            callbackExecution.invoke()
        } catch (e: DeadObjectException) {
            Timber.w(e, "Couldn't run callback")
            Process.killProcess(Process.myPid())
        }
    }

    /**
     * The flag is stored before the listener is notified, so it stays updated even if the callback
     * fails.
     */
    private fun updateMute(mute: Boolean) {
        muted = mute
        runSafely {
            sipEventListener?.setMicrophoneMuted(mute)
        }

    }

    /**
     * Releases the sound manager and then stops ringing.
     */
    override fun stop() {
        Timber.d("CW3 stopRingtone")
        soundManager.release()
        soundManager.stopRinging()
    }

    /**
     * Ringing restarts only when no pending call remains. For example, with two pending calls the
     * notification is cleared instead.
     */
    override fun reset() {

        Timber.d("RESTARTRINGTONE restartRingtone()" + "size: " + pendingCalls.size() + " ")
        stop()
        if (pendingCalls.isEmpty()) {
            soundManager.startRinging()
        } else {
            soundManager.clearNotification()
        }
    }

    /**
     * Throws until registerAccount has created sipAccount.
     */
    override val config: CellularCallAccount
        get() = sipAccount ?: throw NullPointerException("SIP account shouldn't be null")


    private lateinit var soundManagerLocal: SipCallListener

    override val soundManager: SipCallListener
        get() = soundManagerLocal

    override val callListener: PendingCallStore
        get() = pendingCalls

    override fun setCallListener(callListener: PendingCallStore) {
        pendingCalls = callListener
    }


    override val currentCall: CallEventListener?
        get() = callStatusListener

    /**
     * Holds whatever onBind stored, which is "-no_passed_value-" when the extra was absent.
     */
    override val sipUri: String get() {
        return SipConfig.registrarHost
    }



    /**
     * The remote listener is told first, with the DISCONNECTED value and 0 as the fourth argument.
     * The call state's onDisconnected runs afterwards.
     */
    override fun reportCallEnd(
        callId: String,
        rtpcReport: String,
        codecReport: String,
        releaseCode: String

    ) {
        Timber.d("SipService.notifyAboutCanceledCall callId=" + callId + " (DISCONNECTED)")
        runSafely {
            callEventsListener?.onCallStateChanged(callId, CallStatus.DISCONNECTED.value,
                0, rtpcReport, codecReport, releaseCode)
        }
        callState.onDisconnected(callId)
    }

    /**
     * Acts only while muted. start then flips the flag back to false and unmutes every pending
     * call.
     */
    override fun register() {
        if (muted) {
            start()
        }
    }



    /**
     * Each transition is persisted at once, so restoreCallState can recover it after the process
     * restarts.
     */
    override fun updateCallState(state: CallState) {

        Timber.d("setState: " + "previous: " + callState.javaClass.simpleName + " new: " + state.javaClass.simpleName + " pendingCalls: " + pendingCalls.calls.keys)
        callState = state

        persistCallState()
    }

    private fun persistCallState() {
        val stateCanonicalName = callState.javaClass.canonicalName!!
        val stateJson = gson.toJson(callState)
        val stateData = SipServiceStateData(stateCanonicalName, stateJson)

        // This key is also the one restoreCallState reads.
        sharedPrefs.edit()?.putString("call.state.shared.preferences.id", gson.toJson(stateData))?.apply()
    }

    /**
     * Null entries in the call map are skipped by the safe call.
     */
    private fun applyMuteToCalls(state: Boolean) {
        for (call in pendingCalls.calls.entries.map { it.value }) {
            call?.muteMicrophone(state)
        }
    }



    /**
     * Each bind overwrites the shared SipConfig, so the latest intent wins.
     */
    override fun onBind(intent: Intent?): IBinder {
        Timber.d("onBind()")

        val config = SipConfig

        // Missing extras fall back to "-no_passed_value-" or -1.
        config.registrarHost = intent?.getStringExtra("sip_service_base_url") ?: "-no_passed_value-"
        config.minPort = intent?.getIntExtra("sip_service_sip_port_min", -1) ?: -1
        config.maxPort = intent?.getIntExtra("sip_service_sip_port_max", -1) ?: -1
        config.credentialsScheme = intent?.getStringExtra("sip_service_sip_c_scheme") ?: "-no_passed_value-"
        config.credentialsRealm = intent?.getStringExtra("sip_service_sip_c_realm") ?: "-no_passed_value-"
        config.userAgent = intent?.getStringExtra("sip_service_sip_user_agent") ?: "-no_passed_value-"
        // headers holds "name:value" registration headers.
        config.headers.apply {
            // Clearing first keeps repeated binds from accumulating duplicate headers or
            // nameservers.
            clear()
            intent?.getStringArrayListExtra("sip_service_sip_headers")?.let { addAll(it) }
        }
        config.nameservers.apply {
            clear()
            intent?.getStringArrayListExtra("sip_service_sip_namesrvers")?.let { addAll(it) }
        }
        fcmPushID = CountDownPreferences.pid
        Timber.d("onBind(): $config")
        Timber.d("fcmPushID: $fcmPushID")


        return binder
    }

    /**
     * The order matters here. gson must exist before PendingCallStore and restoreCallState use it.
     * callState must be restored before reportCallEnd, which calls callState.onDisconnected.
     */
    override fun onCreate() {

        Timber.d("onCreate()")
        super.onCreate()

        // The InstanceCreator makes every field typed SipCallManager deserialize as this live
        // service, so restored states point back to it.
        gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(SipCallManager::class.java, ContextInstanceCreator(this))
            .create()

        soundManagerLocal = SoundManager(this)
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)

        pendingCalls = PendingCallStore(sharedPrefs, gson)

        restoreCallState()
        pendingCalls.readCalls()
        // Each call left from a previous process is reported as ended, with empty report strings.
        pendingCalls.calls.keys.forEach { cid ->
            Timber.d("notifyCanceledCall callId=$cid")
            reportCallEnd(cid, "", "", "")
        }



    }

    /**
     * libDestroy runs only if the library started. The flag is reset even when libDestroy throws.
     */
    override fun onDestroy() {
        Timber.d("onDestroy()")
        disposables.clear()
        if (libraryStarted) {
            try {
                endpoint.libDestroy()
            } catch (e: Exception) {
                Timber.e(e, "Couldn't destroy SIP library")
            }
            libraryStarted = false
        }
        super.onDestroy()
    }

    data class SipServiceStateData(
        @SerializedName("callStateClass")
        @Expose
        val callStateClass: String,

        @SerializedName("callState")
        @Expose
        val callStateJson: String)


    // Restores the persisted call state, falling back to a fresh idle state
    private fun restoreCallState() {

        val serviceStateJson = sharedPrefs.getString("call.state.shared.preferences.id", "")
        /**
         * The empty default means no state was ever saved.
         */
        callState = if ((serviceStateJson!!.isNotEmpty())) {
            val serviceStateData = gson.fromJson(serviceStateJson, SipServiceStateData::class.java)

            val stateClass = Class.forName(serviceStateData.callStateClass)
            gson.fromJson(serviceStateData.callStateJson, stateClass) as CallState
        } else {
            // The fresh idle state comes from the Koin scope, with this service passed as its
            // parameter.
            getKoinScope().get (clazz = IdleCallState::class, parameters = { parametersOf(this) })
        }
    }

    fun registerAccount(
        sipLogin: String, sipPassword: String,
        fcmToken: String,
        enticeBlob: String, cnam: String, isSmsMode: Boolean
    ) {

        // An existing account object is reused, so repeat calls modify the same registration.
        sipAccount = sipAccount ?: CellularCallAccount(this)


        Timber.d("Starting register to sip")

        if (!libraryStarted) {
            startLibrary()
        }

        val accountConfig = AccountConfig()

        // For example, cnam "Desk", login 100 and host h give "Desk" <sip:100@h>, with the quotes
        // kept.
        accountConfig.idUri =
            "\"$cnam\" <sip:$sipLogin@${SipConfig.registrarHost}>"

        Timber.d("cnam in getIdUri: ${accountConfig.idUri}")


        val regConfig = accountConfig.regConfig
        // Registration expiry is 86400 seconds, which is one day.
        regConfig.timeoutSec = 86400
        regConfig.registrarUri = "sip:" +
            SipConfig.registrarHost

        val headers = regConfig.headers
        // Each extra header is passed as "name:value"
        SipConfig.headers.forEach {
            val addHdr = SipHeader()
            // Splits on every colon and drops trailing empty pieces. "X-A:1" becomes ["X-A","1"].
            // A value with its own colon keeps only the text before the next colon. An entry
            // without a colon throws on index 1.
            val codecName = it.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            addHdr.hName = codecName[0]
            addHdr.hValue = codecName[1]
            headers.add(addHdr)
        }
        val xMobileHeader = SipHeader()
        xMobileHeader.hName = "X-Mobile"
        // Without a pid, a non-SMS login with entice e gives gtoken="T";os=Android1.0.0;entice=e,
        // while SMS mode gives gtoken="T";os=Android1.0.0;push=sms; and drops entice.
        if (fcmPushID.isEmpty()) {
            xMobileHeader.hValue =
                "gtoken=\"" + fcmToken + "\"" +
                    ";os=Android1.0.0" +
                    ";" + if (!isSmsMode) {
                    "" + if ("" != enticeBlob) "entice=$enticeBlob" else ""
                } else {
                    "push=sms;"
                }
        } else {
            // With a pid, entice is added in both modes. For example, SMS mode with entice e and
            // pid P gives gtoken="T";os=Android1.0.0;push=sms;entice=e;pid=P.
            xMobileHeader.hValue =
                "gtoken=\"" + fcmToken + "\"" +
                    ";os=Android1.0.0" +
                    ";" + (if (!isSmsMode) {
                    ""
                } else {
                    "push=sms;"
                }) + (if ("" != enticeBlob) "entice=$enticeBlob" else "") + ";pid=$fcmPushID"
        }
        Timber.d("fcm token = $fcmToken")

        headers.add(xMobileHeader)
        val currentTime = SipHeader()
        currentTime.hName = "Current-time"
        // The value is the epoch time in milliseconds at registration.
        currentTime.hValue = System.currentTimeMillis().toString()
        headers.add(currentTime)


        val sipConfig = accountConfig.sipConfig
        val authCreds = sipConfig.authCreds
        authCreds.clear()
        // Scheme and realm are filled in onBind from the scheme and realm extras.
        val authCrede = AuthCredInfo(SipConfig.credentialsScheme, SipConfig.credentialsRealm, sipLogin, 16, sipPassword)
        authCrede.akaK = sipPassword
        authCrede.setMjEncryption(true)
        authCreds.add(authCrede)

        //NAT specific config
        val natConfig = AccountNatConfig()

        // STUN is off for both signalling and media, and UDP keep-alives are sent every 5 seconds.
        natConfig.sipStunUse = pjsua_stun_use.PJSUA_STUN_USE_DISABLED
        natConfig.mediaStunUse = pjsua_stun_use.PJSUA_STUN_USE_DISABLED
        natConfig.udpKaIntervalSec = 5
        accountConfig.natConfig = natConfig


        Timber.d("cnam in getIdUri2: %s", accountConfig.idUri)
        // An account that already exists is modified in place; otherwise a new one is created.
        if (sipAccount!!.isValid) {
            sipAccount!!.modify(accountConfig)
        } else {
            sipAccount!!.create(accountConfig)
        }
    }

    /**
     * Follows the PJSUA2 order: libCreate, then configuration, libInit, transport creation and
     * libStart. Codec priorities are set only after the library has started.
     */
    private fun startLibrary() {

        endpoint.libCreate()

        val uaConfig = endpointConfig.uaConfig
        val sipConfig = SipConfig

        uaConfig.userAgent = sipConfig.userAgent
        val list = StringVector()

        sipConfig.nameservers.forEach {
            Timber.d("Nameservers in sipservice: $it")
            list.add(it)
        }
        uaConfig.nameserver = list

        val logConfig = endpointConfig.logConfig
        logConfig.writer = logWriter
        // PJSIP messages up to level 5 go to the writer and to the console.
        logConfig.level = 5
        logConfig.consoleLevel = 5
        // Drop CR and newline decoration from PJSIP log lines
        logConfig.decor =
            logConfig.decor and pj_log_decoration.PJ_LOG_HAS_CR.swigValue()
                .toLong().inv() and
                pj_log_decoration.PJ_LOG_HAS_NEWLINE.swigValue()
                .toLong()
                .inv()

        endpoint.libInit(endpointConfig)


        val random = Random()
        // nextInt needs a positive bound, so maxPort must exceed minPort; with the -1
        // defaults from onBind this throws. Example: min 5060, max 5070 gives a port from 5060 to
        // 5069.
        val randomPort = random.nextInt(sipConfig.maxPort - sipConfig.minPort) + sipConfig.minPort
        transportConfig.port = randomPort

        endpoint.transportCreate(pjsip_transport_type_e.PJSIP_TRANSPORT_UDP, transportConfig)
        Timber.d("Created PJSIP_TRANSPORT_UDP transport")

        endpoint.libStart()
        // All codecs share one try block, so the first failing call skips the remaining
        // priorities. PCMU ranks highest at 255 and iLBC lowest at 200.
        try {

            endpoint.codecSetPriority(pcmuCodec, 255.toShort())
            endpoint.codecSetPriority(pcmaCodec, 254.toShort())

            endpoint.codecSetPriority(g729Codec, 253.toShort())

            endpoint.codecSetPriority(g722Codec, 252.toShort())
            endpoint.codecSetPriority(gsmCodec, 251.toShort())
            endpoint.codecSetPriority(opusCodec, 250.toShort())

            endpoint.codecSetPriority(ilbcCodec, 200.toShort())


        } catch (e: Exception) {
            Timber.e(e, "Couldn't set opus codec priority")
        }

        // Reached only if every earlier step succeeded, because codec errors are caught above.
        libraryStarted = true
    }

    /**
     * Forwards PJSIP log entries to Timber under the PJSIP tag.
     */
    class PjsipLogWriter : LogWriter() {
        override fun write(entry: LogEntry?) {
            // The tag applies only to the next Timber call, which is the log below.
            Timber.tag("PJSIP")
            // The PJSIP level is mapped to an Android priority; a null entry logs an
            // empty message at debug priority.
            val priority = when (entry?.level) {
                null -> Log.DEBUG
                0, 1 -> Log.ERROR
                2 -> Log.WARN
                3 -> Log.INFO
                4 -> Log.DEBUG
                else -> Log.VERBOSE
            }
            Timber.log(priority, entry?.msg ?: "")
        }
    }

    /**
     * Hands back the same manager for every requested instance, instead of Gson constructing a new
     * one.
     */
    inner class ContextInstanceCreator(val context: SipCallManager) :
        InstanceCreator<SipCallManager> {
        override fun createInstance(type: Type): SipCallManager {
            return context
        }
    }
    /**
     * Codec identifiers in name/clock-rate form, used by startLibrary to rank codecs.
     */
    val pcmuCodec = "PCMU/8000"
    val pcmaCodec = "PCMA/8000"
    val g729Codec = "G729/8000"
    val g722Codec = "G722/16000"
    val gsmCodec = "GSM/8000"
    val opusCodec = "opus/48000"
    val ilbcCodec = "iLBC/8000"
}
