/*
 * Receives call, registration, messaging and log events from the SIP stack and turns each into an
 * action object that is run through service.runSafely, which delivers it to the matching app
 * callback. Several handlers move this work onto the RxJava io scheduler and add the resulting
 * Disposable to service.disposables. Call-state and registration events also update shared state
 * on the service: service.callState follows which call is live, and service.registrationState is
 * assigned before NotifyRegistrationState is run.
 */
package com.mj.callapp.device.sip

import app.sip.CallState
import app.sip.RegistrationStatus
import com.mj.callapp.device.utils.addTo
import org.pjsip.pjsua2.CallInfo
import kotlin.jvm.internal.Ref
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import phone.PhoneFormatter
import phone.describeThrowable
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Turns SIP stack callbacks into app callbacks. Most handlers wrap their work in a Completable;
 * onCallCreated, onCallIncoming, onAudioStateChanged and onLogMessage run directly on the calling thread.
 */
class SipEventListener(
	private val service: SipService,

	private val incomingCallAnsweredCallback: IncomingCallAnsweredInterface,
	private val incomingCallCallback: IncomingCallInterface,
	private val sipServiceListener: SipServiceListener,
	private val callStateCallback: CallStateInterface,
	private val callOnHoldStateCallback: CallOnHoldStateInterface,
	private val incomingMessageCallback: IncomingMessageInterface,
	private val messageConfirmationCallback: MessageConfirmation,
	private val notifyCarrierCallExistsCallback: NotifyCarrierCallExists,
	private val notifyCallback: Notify
): CallEventListener {

	private val _actionError = { _: Throwable ->
		Timber.d("notifyCallOnHoldState not completed")
	}

	private val _actionCommand = {
		service.destroy()
		Timber.d("notifyCallOnHoldState completed")
	}

	/**
	 * Reached from onCallHoldChanged on the io scheduler; it hands the hold flag to the hold
	 * callback through ApplyHoldState.
	 */
	private fun notifyCallOnHoldState(
		call: PjsipCall,
		onHoldState: Boolean
	) {
		Timber.d("notifyCallOnHoldState ${call.callId} - $onHoldState")
		service.runSafely(ApplyHoldState(callOnHoldStateCallback, call, onHoldState))
	}

	private val _actionErrorCallState = { err: Throwable ->
		Timber.d("notifyCallState error:${err.describeThrowable()}")
	}

	private fun logCallStateCompleted() {
		Timber.d("notifyCallState completed")
	}

	/**
	 * Maps the raw invite state to an app CallState using the settings' mapping, notifies the
	 * call-state callback, and then moves service.callState along for the states that change which
	 * call is live. ci may be null when onCallMediaUpdated could not read the call info; it is
	 * passed wrapped in a Ref.ObjectRef.
	 */
	private fun notifyCallState(sipCallState: pjsip_inv_state, call: PjsipCall, ci: CallInfo?, rtpcReport: String, codecReport: String, releaseCode: String) {
		val callState = service.sipSettings.toCallState(sipCallState)
		Timber.d("notifyCallState ${callState.name} - ${call.callId}")
		// The notification is issued for every state, including the states that the switch below
		// leaves alone.
		service.runSafely(NotifyCallConnected(callStateCallback, call, callState, Ref.ObjectRef<CallInfo>().apply { element = ci }, rtpcReport, codecReport, releaseCode))

		Timber.d("notifyCallState action callState=${ci?.getState()}")
		when (callState) {
			// These intermediate states leave service.callState untouched.
			CallState.CALLING,
			CallState.AUDIO_COMING,
			CallState.CONNECTING,
			CallState.UNKNOWN -> Timber.d("do nothing on session call state: ${callState.name}")
			// Ringing counts only when the listener reports that the call is ringing without
			// media; if it returns false, nothing changes.
			CallState.RINGING ->
				if (sipServiceListener.isRingingWithoutMedia(call))
					service.callState.onRinging()
			CallState.CONFIRMED -> service.callState.onConfirmed(call.callId)
			CallState.DISCONNECTED -> service.callState.onDisconnected(call.callId)
			// The tracker handles a failed call the same way as a hangup.
			CallState.CALL_FAILED -> service.callState.onDisconnected(call.callId)
			CallState.CALL_FAILED_403 -> TODO()
			CallState.CALL_FAILED_404 -> TODO()
			CallState.CALL_FAILED_408 -> TODO()
			CallState.ACCESS_DENIED -> TODO()
			else -> {}
		}
	}

	/**
	 * Errors from notifyIncomingCall, including any thrown by takeIncomingCall, are only logged.
	 */
	private val _actionErrorIncomingCall = { err: Throwable ->
		Timber.d(err, "notifyIncomingCall error" + err.describeThrowable())
	}

	private val _actionCompleteIncomingCall = {
		Timber.d("notifyIncomingCall completed")
	}

	/**
	 * Reached from onCallAnswered. If service.callState takes this call, the answered-call
	 * callback gets the caller info first. The remote caller info is sent to incomingCallCallback
	 * in every case, so a call that is not taken still reaches that callback.
	 */
	fun notifyIncomingCall(call: PjsipCall, isAnonymous:Boolean, shakenResult:String, callerId:String) {
		Timber.d("INCOMINGCALL notifyIncomingCall ${call.callId} ${service.callState}")
		Completable.fromAction {
			if (service.callState.takeIncomingCall(call)) {
				Timber.d("3WAYINCOMING taking call ${call.callId} }")
				service.runSafely(NotifyIncomingCallerInfo(isAnonymous, incomingCallAnsweredCallback, call, service, shakenResult, callerId))
			}
			service.runSafely(NotifyRemoteCallerInfo(isAnonymous, incomingCallCallback, call, service, shakenResult, callerId))
		}.subscribeOn(Schedulers.io())
			.subscribe(_actionCompleteIncomingCall, _actionErrorIncomingCall)
	}

	private val _actionErrorMessageConfirmation = { err: Throwable ->
		Timber.d("notifyInstantMessage error " + err.describeThrowable())
	}

	private val _actionCompleteMessageConfirmation = {
		Timber.d("notifyInstantMessage completed")
	}

	/**
	 * Reports a message send result to messageConfirmationCallback on the io scheduler. It is
	 * reached from onSubscriptionChanged, which unwraps isUnauthorized and so requires it to be
	 * non-null.
	 */
	fun notifySubscriptionChanged(phoneNumber: String?, success:Boolean, body:String?, isUnauthorized: Boolean) {
		Completable.fromAction {
			val action = NotifyMessageSent(messageConfirmationCallback, phoneNumber, success, body, isUnauthorized)
			service.runSafely(action)
		}.subscribeOn(Schedulers.io())
			.subscribe(_actionCompleteMessageConfirmation, _actionErrorMessageConfirmation)
			.addTo(service.disposables)
	}

	/**
	 * Runs synchronously on the SIP callback thread. The remote contact is normalized to a plain
	 * address before the carrier-call callback sees it, together with the call id and the shaken
	 * and caller-id values that are passed straight through.
	 */
	override fun onCallCreated(call: PjsipCall, shakenResult:String, callerId:String) {
		Timber.d("notifyAboutAcmeCallIfCarrierCallExistsAlready()")
		notifyCarrierCallExistsCallback.notifyCarrierCallExists(
			call.callId,
			PhoneFormatter.normalizeSipAddress(call.getInfo().getRemoteContact()),
			shakenResult,
			callerId
		)
	}

	/**
	 * The hold notification itself goes through notifyCallOnHoldState on the io scheduler.
	 */
	override fun onCallHoldChanged(call: PjsipCall, onHoldState: Boolean) {
		Completable.fromAction { notifyCallOnHoldState(call, onHoldState) }
			.subscribeOn(Schedulers.io())
			.subscribe(_actionCommand, _actionError)
			.addTo(service.disposables)
	}

	/**
	 * Reports the invite status code to the call-state callback as a failed call, then rolls the
	 * call back out of service.callState. Both steps run synchronously on the caller's thread, in
	 * that order.
	 */
	override fun onCallIncoming(code: Int, call: PjsipCall, rtpcReport: String, codecReport: String, releaseCode: String) {
		Timber.d("Invite code $code")
		val action = NotifyCallFailed(code, callStateCallback, call, rtpcReport, codecReport, releaseCode)
		service.runSafely(action)
		service.callState.rollbackFailedCall2(call.callId)
	}

	/**
	 * All three nullable arguments are unwrapped with !!, so a null in any of them throws before
	 * notifyIncomingCall starts.
	 */
	override fun onCallAnswered(call: PjsipCall, anonymous: Boolean?, shakenResult:String?, callerId:String?) {
		notifyIncomingCall(call, anonymous!!, shakenResult!!, callerId!!)
	}

	/**
	 * Only the tracker is told; the call argument is not used.
	 */
	override fun onAudioStateChanged(call: PjsipCall) {
		service.callState.onAudioStateChanged()
	}

	/**
	 * Only logs the transaction method and status text; no callback is notified.
	 */
	override fun onCallTsxState(prm: OnCallTsxStateParam, callId: String) {
		Timber.d("onCallTsxState ${prm.getE().getBody().getTsxState().getTsx().getMethod()} - ${prm.getE().getBody().getTsxState().getTsx().getStatusText()}")
	}

	override fun onSubscriptionChanged(phoneNumber: String?, success: Boolean, body: String?, isUnauthorized: Boolean?) {
		notifySubscriptionChanged(phoneNumber, success, body, isUnauthorized!!)
	}

	override fun onAccountStateChanged(buddy: SipBuddy) {}

	private val _actionErrorRegistration = { err: Throwable ->
		Timber.d("notifyRegState error" + err.describeThrowable())
	}

	private val _actionCompleteRegistration = {
		Timber.d("notifyRegState completed")
	}

	/**
	 * Maps the registrar's status code and expiry to a RegistrationStatus, stores it on the
	 * service, then runs NotifyRegistrationState. Examples: 200 with expiration 0 gives
	 * UNREGISTERED, 200 with 3600 gives REGISTERED, 401 or 403 give DISABLED, 502 gives
	 * UNABLE_TO_CONNECT, and any other code, such as 408, gives ERROR.
	 */
	private fun notifyRegistrationState(regCode: pjsip_status_code, expiration: Int) {
		val registrationState = when {
			regCode.swigValue() == 200 -> when {
				expiration == 0 -> RegistrationStatus.UNREGISTERED
				else -> RegistrationStatus.REGISTERED
			}
			regCode.swigValue() == 403 || regCode.swigValue() == 401 -> {
				Timber.d("Sip registration error: Account is disabled")
				RegistrationStatus.DISABLED
			}
			regCode.swigValue() == 502 -> {
				RegistrationStatus.UNABLE_TO_CONNECT }
			else -> {
				Timber.d("Sip registration error: $regCode - code:${regCode.swigValue()}")
				RegistrationStatus.ERROR
			}
		}
		// The state is stored before the notification runs, so anything that reads
		// service.registrationState sees the new value.
		service.registrationState = registrationState
		service.runSafely(NotifyRegistrationState(service))
	}

	/**
	 * Despite its name, this also handles 200 replies; the code is mapped by
	 * notifyRegistrationState on the io scheduler.
	 */
	override fun onRegistrationError(code: pjsip_status_code, reason: String, expiration:Int) {
		Timber.d("Registration code: ${code.swigValue()} expiration=$expiration")
		Completable.fromAction { notifyRegistrationState(code, expiration) }
			.subscribeOn(Schedulers.io())
			.subscribe(_actionCompleteRegistration, _actionErrorRegistration)
			.addTo(service.disposables)
	}

	private val _actionErrorInstantMessage = { err: Throwable ->
		Timber.d("notifyInstantMessage error " + err.describeThrowable())
	}

	private val _actionCompleteInstantMessage = {
		Timber.d("notifyInstantMessage completed")
	}

	/**
	 * Delivers an incoming message, with its sender, body and epoch timestamp, to
	 * incomingMessageCallback on the io scheduler.
	 */
	override fun onMessageReceived(phoneNumber: String, body: String, epoch: Long) {
		Completable.fromAction {
			val action = NotifyInstantMessage(incomingMessageCallback, phoneNumber, body, epoch)
			service.runSafely(action)
		}.subscribeOn(Schedulers.io())
			.subscribe(_actionCompleteInstantMessage, _actionErrorInstantMessage)
			.addTo(service.disposables)
	}

	/**
	 * Each log line from the stack is passed synchronously to notifyCallback through
	 * NotifyCallTerminated.
	 */
	override fun onLogMessage(message: String) {
		service.runSafely(NotifyCallTerminated(notifyCallback, message))
	}

	/**
	 * Reads the call info here. If getInfo throws, info becomes null and the state falls back to
	 * PJSIP_INV_STATE_NULL, so notifyCallState still runs, with a null CallInfo.
	 */
	override fun onCallMediaUpdated(call: PjsipCall, rtpcReport: String, codecReport: String, releaseCode: String) {		var info: CallInfo? = null
		try {
			info = call.getInfo()
			Timber.d("notifyCallState callState=${info.getState()}")
		} catch (e: Exception) {
			info = null
			Timber.e(e.describeThrowable())
		}
		// The state is read once, on the caller's thread, and handed to the io work, which uses
		// this snapshot instead of querying the call again.
		val callState = if (info == null) pjsip_inv_state.PJSIP_INV_STATE_NULL else info.getState()
		Completable.fromAction { notifyCallState(callState, call, info, rtpcReport, codecReport, releaseCode) }
			.subscribeOn(Schedulers.io())
			.subscribe({ logCallStateCompleted() }, _actionErrorCallState)
			.addTo(service.disposables)
	}

}
