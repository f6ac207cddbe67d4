/*
 * Handles pjsua2 account callbacks for incoming calls, SIP MESSAGE traffic, delivery status,
 * NOTIFY and registration, and forwards each result to sipService.currentCall, doing nothing when
 * that is null. Incoming INVITEs are parsed from the raw message text for a quoted From name, an
 * X-Shaken value and an Anonymous marker. They are hung up at once when a shared-preferences flag
 * says a cellular call is in progress. Incoming messages get a send time from the X-Msg-Info
 * header and then pass a duplicate filter whose highest timestamp and bounded id list persist
 * across callbacks on this account.
 */
package com.mj.callapp.device.sip

import android.annotation.SuppressLint
import android.content.Context
import phone.PhoneFormatter
import java.text.SimpleDateFormat
import java.util.LinkedList
import java.util.Locale
import java.util.regex.Pattern
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.OnInstantMessageStatusParam
import org.pjsip.pjsua2.OnMwiInfoParam
import org.pjsip.pjsua2.OnNotifyParam
import org.pjsip.pjsua2.OnRegStateParam
import org.pjsip.pjsua2.pjsip_status_code
import timber.log.Timber

class CellularCallAccount(private val sipService: SipService) : Account() {
    /**
     * Highest time value seen in an X-Msg-Info header; it starts at zero, so the first message
     * with a positive time counts as newer.
     */
    private var lastSmsTimestamp = 0L
    /**
     * Holds both full X-Msg-Info lines and bare message ids; a capacity of 25 with two entries per
     * accepted message keeps the ids of about the last 12 messages.
     */
    private val recentMessages = BoundedStringList(SipLimits.MAX_RECENT_MESSAGES)

    /**
     * Read from shared preferences on every access, in multi-process mode, so a flag written by
     * another process is seen here without caching.
     */
    private val isCellularCallActive: Boolean
        get() = sipService
            .getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS)
            .getBoolean(IS_CELLULAR_CALL_KEY, false)

    /**
     * Detects repeated SMS by remembering the X-Msg-Info header lines and the message ids
     * taken from them in a small bounded list.
     */
    private fun isDuplicateMessage(prm: OnInstantMessageParam): Boolean {
        var isDupe = false
        val headers =
            prm.rdata.wholeMsg.split("\n")
        val sipHeaderLineSeparator = ""
        val eventLineXMsgInfo =
            headers.firstOrNull { it.contains("X-Msg-Info:") }?.trim()
                ?: sipHeaderLineSeparator
        // The greedy id group captures everything up to the last ';time=' and the time group takes
        // only digits; 'X-Msg-Info: id=a1;time=500' gives uuid a1 and time 500.
        val regex = ".*id=(.*);time=(\\d*).*".toRegex()
        // A message without the header, or whose header does not match, is never a duplicate and
        // leaves the list and timestamp untouched.
        if (eventLineXMsgInfo.isNotEmpty()) {
            regex.matchEntire(eventLineXMsgInfo)?.let { match ->
                val (uuid, time) = match.destructured

                val timestamp = time.toLongOrNull() ?: 0L

                recentMessages.add(eventLineXMsgInfo)
                when {
                    // A time greater than any seen before is accepted without looking up its id;
                    // only older or equal times are checked against the list.
                    timestamp > lastSmsTimestamp -> {
                        // newer timestamp, add it
                        lastSmsTimestamp = timestamp
                        recentMessages.add(uuid)
                    }

                    recentMessages.contains(uuid) -> {
                        // we already received this, dismiss this sms
                        isDupe = true
                    }

                    else -> {
                        // An older or equal time with an unseen id is accepted and remembered.
                        recentMessages.add(uuid)
                    }
                }
            }
        }
        return isDupe
    }

    /**
     * Returns the X-Msg-Info 'time' value as epoch milliseconds, or 0 when the header, the key or
     * the date parse fails.
     */
    private fun parseSmsTime(prm: OnInstantMessageParam): Long {
        return try {
            val headers = prm.rdata.wholeMsg?.split("\n") ?: emptyList()
            val eventLineXMsgInfo = headers.firstOrNull { it.contains("X-Msg-Info:") }.orEmpty().trim()

            Timber.d("X-Msg-Info Header: $eventLineXMsgInfo")
            // Takes the text after the first colon, splits it into key=value pairs on semicolons
            // and keeps the value under the exact key 'time'; with no header, index 1 throws and
            // the catch returns 0.
            val timeValue = eventLineXMsgInfo.split(":")[1].split(";").map {
                val pair = it.split("=")
                pair.first() to pair.last()
            }.toMap()["time"]
            // Expects a two-digit year, then month, day, hour, minute and second, followed by a
            // numeric zone offset such as +0000.
            val time = SimpleDateFormat("yyMMddHHmmssZ", Locale.US).let { format ->
                timeValue?.let { format.parse(it) }
            }

            time?.time ?: 0L
        } catch (e: Exception) {
            Timber.e("Failed to retrieve actual sms time from X-Msg_Info header $e")
            0L
        }
    }

    /**
     * Builds a PjsipCall for the incoming id, extracts caller details from the raw INVITE text,
     * then either declines the call or hands it over as answered.
     */
    override fun onIncomingCall(prm: OnIncomingCallParam) {
        Timber.d("XX takeIncomingCall: sipCallId=${prm.callId}; reason=${prm.rdata.info}")
        val eventLineShakenResult = ""
        val eventLine = prm.rdata.wholeMsg
            ?.split("\n")
            ?.firstOrNull { it.contains("From:") }
            ?.trim().orEmpty()
        val headers = prm.rdata.wholeMsg?.split("\n") ?: emptyList()
        val eventLineShakenResult1 =
            headers.firstOrNull { it.contains("X-Shaken:") }?.trim()
                ?: eventLineShakenResult
        val valuesRegexShakenResult = if (eventLineShakenResult1.isNotEmpty()) {
            // Keeps the text after the first ': ' of the X-Shaken line as the verification value;
            // empty when no such header exists.
            eventLineShakenResult1.split(": ")[1]
        } else ""
        Timber.d("XX eventLineShakenResult=$eventLineShakenResult1, valuesRegexShakenResult= $valuesRegexShakenResult")
        val header = "From: (.*).*"
        val regexUriHeader = header.toRegex()
        // The call counts as anonymous when the From text contains 'Anonymous', matched
        // case-sensitively.
        val isAnonymous = if (eventLine.isNotEmpty()) {
            regexUriHeader.matchEntire(eventLine)?.destructured?.let { (infoAfterEqual) ->
                infoAfterEqual.contains("Anonymous")
            } ?: false
        } else {
            false
        }
        val call = PjsipCall(sipService, prm.callId, sipService.callerId)
        var callerId = ""
        val pattern = Pattern.compile("\"([^\"]*)\"")
        val matcher = pattern.matcher(eventLine)
        // Every quoted string in the From line is visited and the last one wins; a value like
        // '[x]5551234' keeps only the text after the first ']', and falls back to the normalized
        // remote contact when nothing follows it or parsing throws.
        while (matcher.find()) {
            try {
                callerId = matcher.group(1) as String
                if (callerId.contains("]")) {
                    callerId = if (matcher.group(1)?.substringAfter("]").isNullOrEmpty()) {
                        PhoneFormatter.normalizeSipAddress(call.info.remoteContact)
                    } else {
                        matcher.group(1)?.substringAfter("]").toString()
                    }
                }
            } catch (exception: Exception) {
                Timber.d("Caller Id parser ${exception.message}")
                callerId =
                    PhoneFormatter.normalizeSipAddress(call.info.remoteContact)
            }
        }

        Timber.d("callerId ------- = $callerId")

        Timber.d("XX takeIncomingCall: 2 callId=${call.callId}; $isCellularCallActive")

        // check if a cellular call is already in progress
        if (isCellularCallActive) {
            Timber.d("Cellular call is already happening")
            // decline this call
            call.hangupCall()
            sipService.currentCall?.onCallCreated(
                call,
                valuesRegexShakenResult,
                callerId
            )
        } else {
            sipService.currentCall?.onCallAnswered(call, isAnonymous, valuesRegexShakenResult, callerId)
        }
    }

    override fun onInstantMessage(prm: OnInstantMessageParam) {
        Timber.d("onInstantMessage: From: ${prm.fromUri} To: ${prm.toUri} Contact: ${prm.contactUri} Mimetype: ${prm.contentType}")

        // The time is parsed before filtering, and 0 is passed on when the header gives none.
        val actualDate = parseSmsTime(prm)

        // Exact body match; such messages are dropped before the duplicate check, so they never
        // enter the recent list.
        if (prm.msgBody == "Not a valid 10 digit number or short code") {
            Timber.d("onInstantMessage, Not a valid 10 digit number or short code ")
        } else if (isDuplicateMessage(prm)) {
            // do nothing, this message is a duplicate
        } else {
            sipService.currentCall?.onMessageReceived(
                PhoneFormatter.normalizeSipAddress(prm.fromUri),
                prm.msgBody,
                actualDate
            )
        }
    }

    override fun onInstantMessageStatus(prm: OnInstantMessageStatusParam) {
        with(prm) {
            Timber.d("OnInstantMessageStatus message to: $toUri  code: $code")
            Timber.d("onInstantMessage:R  sending ${rdata?.wholeMsg}")
            // Delivery counts as successful only for 200 OK, and the last flag is true only for
            // 401.
            sipService.currentCall?.onSubscriptionChanged(
                PhoneFormatter.normalizeSipAddress(prm.toUri),
                code == pjsip_status_code.PJSIP_SC_OK,
                prm.msgBody,
                code == pjsip_status_code.PJSIP_SC_UNAUTHORIZED
            )
        }
    }

    override fun onMwiInfo(prm: OnMwiInfoParam?) {
        Timber.d("onMwiInfo $prm - ${prm?.rdata?.wholeMsg}")
    }

    @SuppressLint("CheckResult")
    override fun onNotify(prm: OnNotifyParam?) {
        // Forwards the whole raw NOTIFY text as a log message, or an empty string when the param
        // or its data is null.
        sipService.currentCall?.onLogMessage(prm?.rdata?.wholeMsg.orEmpty())
    }

    override fun onRegState(prm: OnRegStateParam) {
        Timber.d("onRegState: ${prm.code} reason:${prm.reason}")
        // Called for every registration change, successes included; the code, reason and
        // expiration go to onRegistrationError unfiltered.
        sipService.currentCall?.onRegistrationError(prm.code, prm.reason, prm.expiration)
    }

    /**
     * Drops the oldest entry before appending once maxSize is reached, so add(element) never lets
     * size exceed maxSize; only that method enforces the bound.
     */
    private class BoundedStringList(val maxSize: Int) : LinkedList<String>() {
        override fun add(element: String): Boolean {
            if (size >= maxSize) {
                removeAt(0)
            }
            return super.add(element)
        }
    }

    companion object {
        /**
         * Preference file and key that isCellularCallActive reads; whatever sets the flag must use
         * the same names.
         */
        const val PREFS_NAME = "CellularCall"
        const val IS_CELLULAR_CALL_KEY = "isCellularCall"
    }
}
