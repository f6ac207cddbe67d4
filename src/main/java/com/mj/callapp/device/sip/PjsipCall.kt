/*
 * Wraps a pjsua2 call for the app's SIP layer. It places or adopts a call, answers, rings,
 * rejects, holds, mutes and hangs up, and forwards pjsua2 callbacks to the SipCallManager's
 * currentCall. The media callback connects the call's audio to the endpoint's capture and playback
 * devices, and muteMicrophone's micMuted flag decides whether the microphone is connected.
 * addRtpcHeader reads stream statistics into rtpcStats, codecInfo and lastStatusCode, which later
 * callbacks pass on, and puts them in an X-RTPStat header on a CallOpParam. Reject, ringing and
 * hangup run on the RxJava io scheduler, and hangupSent blocks repeat hangups until reinvite
 * clears it.
 */
package com.mj.callapp.device.sip

import android.util.Log
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.Call
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.OnCallMediaStateParam
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.OnStreamDestroyedParam
import org.pjsip.pjsua2.RtcpStreamStat
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector
import org.pjsip.pjsua2.SipTxOption
import org.pjsip.pjsua2.StreamStat
import org.pjsip.pjsua2.pjmedia_type
import org.pjsip.pjsua2.pjsip_inv_state
import org.pjsip.pjsua2.pjsip_status_code
import org.pjsip.pjsua2.pjsua_call_flag
import org.pjsip.pjsua2.pjsua_call_media_status
import phone.describeThrowable
import io.reactivex.functions.Action
import timber.log.Timber

class PjsipCall : Call {

    private val sipService: SipCallManager
    /**
     * Last hold state seen by onCallMediaState, which compares against it so onCallHoldChanged is
     * sent only when the state flips.
     */
    var onHold = false
    /**
     * Written by muteMicrophone and read by onCallMediaState, so that media renegotiation does not
     * reconnect a muted microphone.
     */
    var micMuted = false
    /**
     * Set only after a hangup returns on the io thread; from then on hangupCall does nothing until
     * the reinvite override resets it.
     */
    private var hangupSent = false
    /**
     * The SIP Call-ID string for calls made by create, or the refId given to the second
     * constructor; it is passed on with onCallTsxState.
     */
    var callId = ""
    /**
     * Built by addRtpcHeader and stays empty until that runs, so early callbacks forward an empty
     * string.
     */
    var rtpcStats = ""
    var codecInfo = ""
    var lastStatusCode = ""


    companion object CallFactory {
        /**
         * Places an outgoing call to uri. If makeCall throws, the native call is deleted before
         * the exception is rethrown. The Call-ID is read only after makeCall succeeds.
         */
        fun create(uri: String, context: SipCallManager): PjsipCall {
            Timber.i("makeNewCall $uri")
            val call = PjsipCall(context)
            val prm = CallOpParam(true)

            try {
                call.makeCall(uri, prm);
            } catch (e: Exception) {
                call.delete()
                Timber.e(e, "Couldn't make call to $uri")
                throw e
            }
            val ci: CallInfo = call.info
            call.callId = ci.callIdString
            return call
        }
    }


    /**
     * Used by create for outgoing calls; callId stays empty until create fills it.
     */
    constructor(context: SipCallManager) : super(context.config) {
        Timber.i("constructor")
        sipService = context
    }

    /**
     * Binds to an existing pjsua call by its numeric id and keeps refId as callId.
     */
    constructor(context: SipCallManager, callId: Int, refId: String) : super(context.config, callId) {
        Timber.i("constructor callId=$callId; refId=$refId")
        sipService = context
        this.callId = refId
    }

    /**
     * Declines with 486 Busy Here off the calling thread. Errors are only logged, and hangupSent
     * is not set.
     */
    fun rejectWithBusy() {
        Timber.i("rejectBusy")
        val prm = CallOpParam()
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE)
        Completable.fromAction { doHangup(this, prm) }
                .subscribeOn(Schedulers.io())
                .subscribe(Action { logRejectSent() }) { invokeErrorHandler(::logRejectError, it) }

    }

    /**
     * Only requests the hold; the resulting state arrives later through onCallMediaState.
     */
    fun putOnHold() {
        Timber.d("setHold()")
        val param = CallOpParam(true)
        setHold(param)
    }

    /**
     * Answers with 200 OK on the calling thread. An exception is logged and swallowed, so the
     * caller gets no sign of failure.
     */
    fun acceptCall() {
        Timber.i("acceptCall")
        val prm = CallOpParam()
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK)
        try {
            answer(prm)
        } catch (e: Exception) {
            Timber.e("accept call failed ${e.describeThrowable()}")
        }
    }


    /**
     * Calls super.reinvite directly, so unlike the reinvite override it leaves hangupSent
     * unchanged.
     */
    fun reinviteCall2(unhold: Boolean) {
        Timber.d("reinviteCall(unhold=$unhold)")

        val param = CallOpParam(true)
        if (unhold)
            param.getOpt().setFlag(pjsua_call_flag.PJSUA_CALL_UNHOLD.swigValue().toLong())

        try {
            super.reinvite(param)
        } catch (e: Exception) {
            Timber.e(e, "reinviteCall()")
        }

        Timber.d("reinviteCall()" + param.getStatusCode())
    }

    /**
     * Goes over each media entry. Audio hold states update onHold and notify only on a change.
     * Active or remotely held audio is connected both ways between the devices and the call.
     */
    override fun onCallMediaState(prm: OnCallMediaStateParam) {
        Timber.i("onCallMediaState " + prm)

        var ci: CallInfo
        try {
            ci = this.info
        } catch (e: Exception) {
            Timber.d("onCallMediaState ${e.describeThrowable()}")
            return
        }

        val cmiv = ci.getMedia()
        for (i in 0 until cmiv.size()) {
            val cmi = cmiv.get(i.toInt())
            if (cmi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO) {
                if ((cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD)
                        || (cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                    Timber.d("onCallMediaState local hold or remote hold")


                    if (!onHold)
                        sipService.currentCall?.onCallHoldChanged(this, true)

                    onHold = true
                } else if (cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    if (onHold) {
                        sipService.currentCall?.onCallHoldChanged(this, false)
                    }
                    onHold = false
                }
            }
            // When muted, only call-to-speaker is connected. The return ends the loop at this
            // entry and skips the onAudioStateChanged notification.
            if (micMuted) {
                Timber.d("onCallMediaState mic is in mute state")
                val m = getMedia(i)
                val am = AudioMedia.typecastFromMedia(m)
                // connect ports
                am.startTransmit(sipService.endpoint.audDevManager()?.playbackDevMedia)
                return
            }
            // Remote hold still gets both directions connected; local hold gets neither.
            if (cmi.type == pjmedia_type.PJMEDIA_TYPE_AUDIO &&
                    (cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE ||
                            cmi.status == pjsua_call_media_status.PJSUA_CALL_MEDIA_REMOTE_HOLD)) {
                Timber.d("onCallMediaState mic is not in mute state")
                val m = getMedia(i)
                val am = AudioMedia.typecastFromMedia(m)
                try {
                    // connect ports
                    sipService.endpoint.audDevManager()?.captureDevMedia?.startTransmit(am)
                    am.startTransmit(sipService.endpoint.audDevManager()?.playbackDevMedia)

                } catch (e: Exception) {
                    Timber.e(e.describeThrowable())

                }

            }
        }
        sipService.currentCall?.onAudioStateChanged(this)
    }

    private fun logRejectError(e: Throwable) {
        Timber.e(e, "Couldn't reject call")
    }

    private fun invokeErrorHandler(errorHandler: (Throwable) -> Unit, throwable: Throwable) =
            errorHandler(throwable)

    /**
     * First forwards the stats held from earlier, then branches on the last SIP status code. 200
     * refreshes the stats. 4xx and 502 are reported through onCallIncoming and the native call is
     * deleted. A disconnected state refreshes the stats and then deletes the call.
     */
    override fun onCallState(prm: OnCallStateParam) {
        Timber.i("onCallState " + prm)
        sipService.currentCall?.onCallMediaUpdated(this, rtpcStats, codecInfo, lastStatusCode)
        try {
            var ci = this.info
            Timber.d("onCallState callState=" + ci.state)
            val sipResponseCode: Int = ci.getLastStatusCode().swigValue()
            Timber.d("onCallState code=$sipResponseCode")
            // Only the fields are refreshed here; the CallOpParam carrying the header is
            // discarded.
            if (sipResponseCode == 200) {
                addRtpcHeader(CallOpParam())
                Timber.wtf("RTPC REPORT = $rtpcStats")
            }
            // For example, a 486 reaches onCallIncoming with the stats from earlier, while only
            // 480 refreshes them and sends an extra onCallMediaUpdated first.
            if (sipResponseCode in 400..499) {
                Timber.d("onCallState lastStatusCode=$sipResponseCode")
                if (sipResponseCode == 480) {
                    addRtpcHeader(CallOpParam())
                    sipService.currentCall?.onCallMediaUpdated(this, rtpcStats, codecInfo, lastStatusCode)
                }
                sipService.currentCall?.onCallIncoming(sipResponseCode, this, rtpcStats, codecInfo, lastStatusCode)
                // Returning right after delete keeps the disconnected branch below from running on
                // the deleted call.
                this@PjsipCall.delete()
                return
            }
            if (sipResponseCode == 502) {
                sipService.currentCall?.onCallIncoming(sipResponseCode, this, rtpcStats, codecInfo, lastStatusCode)
                this@PjsipCall.delete()
                return
            }

            // The finally block deletes the call even if reading the stream stats throws.
            if (ci.getState() == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                Timber.i("Call state - disconnect call")
                try {
                    addStatHeaders()
                } finally {
                    this@PjsipCall.delete()
                }
            }
        } catch (e: Exception) {
            Timber.e(e.describeThrowable())
        }
    }

    override fun onCallTsxState(prm: OnCallTsxStateParam) {
        Timber.i("onCallTsxState" + prm.e.pjEvent)
        sipService.currentCall?.onCallTsxState(prm, callId)

    }

    override fun onStreamDestroyed(prm: OnStreamDestroyedParam?) {
        Timber.d("onStreamDestroyed $prm")
        super.onStreamDestroyed(prm)
    }

    /**
     * addRtpcHeader runs on the caller's thread, so its exceptions reach the caller. The hangup
     * itself, with status 486 and the X-RTPStat header, runs on the io scheduler.
     */
    fun hangupCall() {
        Timber.i("hangupCall")
        // Repeat calls after a completed hangup return here; the flag is set only once hangup
        // returns.
        if (hangupSent) {
            return
        }

        val prm = CallOpParam()

        addRtpcHeader(prm)

        prm.setStatusCode(pjsip_status_code.PJSIP_SC_BUSY_HERE)
        Completable.fromAction { hangupAndMarkSent(this, prm) }
                .subscribeOn(Schedulers.io())
                .subscribe(Action { logHangupSent() }) { invokeHangupErrorHandler(::logHangupError, it) }

    }

    /**
     * Clears hangupSent so that a later hangupCall sends again.
     */
    override fun reinvite(prm: CallOpParam?) {
        Timber.i("reInvite ${prm?.reason} ${prm?.statusCode} ${prm?.options}")
        hangupSent = false
        super.reinvite(prm)
    }

    private fun doHangup(c: PjsipCall, prm: CallOpParam) = c.hangup(prm)

    override fun toString(): String {
        return "callId=" + callId + "; hold=" + onHold + "; hangupSent=" + hangupSent
    }

    /**
     * Records the flag first so a later onCallMediaState respects it, then stops or starts
     * capture-device transmission to each audio media. Reading info may throw, as declared.
     */
    @Throws(Exception::class)
    fun muteMicrophone(muteMic: Boolean) {
        Timber.i("muteMicrophone " + muteMic)
        micMuted = muteMic
        val ci: CallInfo = this@PjsipCall.info
        for (i in 0 until ci.media.size()) {
            val m = getMedia(i)
            if (ci.media.get(i.toInt()).type == pjmedia_type.PJMEDIA_TYPE_AUDIO && m != null) {
                val audioMedia = AudioMedia.typecastFromMedia(m)
                if (muteMic) {
                    // Disconnect the call device from microphone
                    sipService.endpoint.audDevManager()?.captureDevMedia?.stopTransmit(audioMedia)
                } else {
                    // Or connect it back
                    sipService.endpoint.audDevManager()?.captureDevMedia?.startTransmit(audioMedia)
                }
            }//end if
        }//end of for loop
    }

    /**
     * Answers the given call, which need not be this one, with 180 Ringing on the io scheduler;
     * errors are only logged.
     */
    fun sendRinging(call: PjsipCall) {
        Timber.d("set pjsip status code to ringing")

        val prm = CallOpParam()
        prm.setStatusCode(pjsip_status_code.PJSIP_SC_RINGING)
        Completable.fromAction { doAnswer(call, prm) }
                .subscribeOn(Schedulers.io())
                .subscribe(Action { logRingingSent() }) { invokeRingingErrorHandler(::logRingingError, it) }
    }

    /**
     * Refreshes the stat fields; the header built into the local param is dropped.
     */
    private fun addStatHeaders() {
        val param = CallOpParam()
        Timber.d("Reached Add headers")
        addRtpcHeader(param)
    }

    /**
     * Reads the last status code, then each media entry's codec and RTCP statistics into fields;
     * with several entries, the last one wins. Finally puts rtpcStats into param's transmit
     * options as an X-RTPStat header.
     */
    private fun addRtpcHeader(param: CallOpParam) {
        val remCall = this@PjsipCall
        var ci = remCall.info
        lastStatusCode = ci.getLastStatusCode().swigValue().toString()
        val cmiv = ci.getMedia()

        //  log media info
        for (mediaIdx in 0..cmiv.size() - 1) {
            //Start Codec Info
            val cmi = cmiv.get(mediaIdx.toInt())
            val si = remCall.getStreamInfo(cmi.index)

            val codecName = si.codecName
            val sampleRate = si.codecClockRate

            // For example, a codec named PCMU with an 8000 Hz clock gives "PCMU/8000".
            codecInfo = codecName + "/" + sampleRate
            Timber.i("CodecInfo = $codecInfo")
            // End Codec Info

            val ss: StreamStat = remCall.getStreamStat(cmi.getIndex())

            val rtpStatRx: RtcpStreamStat = ss.getRtcp().getRxStat()
            val rtpStatTx: RtcpStreamStat = ss.getRtcp().getTxStat()

            val rxDeliveryRatio = rtpStatRx.getPkt()
            val txDeliveryRatio = rtpStatTx.getPkt()

            var rxLost = rtpStatRx.getLoss()
            // Stays 1 when no packets were received, which also avoids dividing by zero.
            var rxLossPercentage: Long = 1L
            if (rxDeliveryRatio.toInt() != 0) {
                // Loss over received plus lost, in Long division: 5 lost with 95 received gives
                // 500 / 100 = 5.
                rxLossPercentage = rxLost * 100 / (rtpStatRx.getPkt() + rxLost)
            }
            var txLost = rtpStatTx.getLoss().toLong();
            var txLossPercentage: Long = 1L
            if (txDeliveryRatio.toInt() != 0) {
                // Divides by sent packets only: 5 lost of 100 sent gives 5.
                txLossPercentage = txLost * 100 / txDeliveryRatio
            }


            // Jitter means are in microseconds, so dividing by 1000 gives milliseconds.
            val rxJitter = rtpStatRx.getJitterUsec().getMean() / 1000;
            val txJitter = rtpStatTx.getJitterUsec().getMean() / 1000;
            // Mean RTT in microseconds divided by 2000: 80000 µs gives 40.
            val avgRTT = ss.getRtcp().getRttUsec().getMean() / 2000;

            //add all stats to a header

            rtpcStats = "RX=" + rxDeliveryRatio + ";" +
                    "TX=" + txDeliveryRatio + ";" +
                    "ORD=" + rtpStatRx.getReorder() + ";" +
                    "LOST=" + rxLost + ";" +
                    "DROP=" + rtpStatRx.getDiscard() + ";" +
                    "DUP=" + rtpStatRx.getDup() + ";" +
                    "LAST=" + rtpStatRx.getUpdate().getMsec() + ";" +
                    "rxLossPercentage=" + rxLossPercentage + ";" + "txLossPercentage=" + txLossPercentage;

            Timber.i("PJSIP RTPC: $rtpcStats; txLoss = $txLost; rxJitter=$rxJitter; txJitter = $txJitter; avgRTT = $avgRTT")
            // Priority 7 is android.util.Log.ASSERT.
            Log.println(7, "PJ RTPC = ", rtpcStats + "; txLoss = $txLost; rxJitter=$rxJitter; txJitter = $txJitter; avgRTT = $avgRTT")

        }
        // Holds only the stats of the last media entry, or the previous value of rtpcStats if
        // there are no entries.
        var hdr: SipHeader = SipHeader()
        hdr.setHName("X-RTPStat")
        hdr.setHValue(rtpcStats)
        var hdrVect: SipHeaderVector = SipHeaderVector()
        hdrVect.add(hdr)
        val txOtption = SipTxOption()
        txOtption.setHeaders(hdrVect)
        param.setTxOption(txOtption)

    }

    private fun doAnswer(call: PjsipCall, prm: CallOpParam) = call.answer(prm)

    private fun invokeRingingErrorHandler(errorHandler: (Throwable) -> Unit, throwable: Throwable) =
            errorHandler(throwable)

    private fun logRingingError(e: Throwable) {
        Timber.e("Ringing call failed ${e.describeThrowable()}")
    }

    private fun logRingingSent() {
        Timber.d("Ringing sent")
    }

    /**
     * hangupSent is set only if hangup returns without throwing.
     */
    private fun hangupAndMarkSent(call: PjsipCall, prm: CallOpParam) {
        call.hangup(prm)
        call.hangupSent = true
    }

    private fun logHangupSent() {
        Timber.d("Hangup sent")
    }

    private fun logHangupError(e: Throwable) {
        Timber.e("Hangup call failed ${e.describeThrowable()}")
    }

    private fun invokeHangupErrorHandler(errorHandler: (Throwable) -> Unit, throwable: Throwable) =
            errorHandler(throwable)

    private fun logRejectSent() {
        Timber.d("Reject sent")
    }

}//end Call class
