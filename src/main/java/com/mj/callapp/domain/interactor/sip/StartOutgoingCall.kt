/*
 * Starts an outgoing call: the SIP service resolves the matched number inside the generic command
 * executor. On success, the call id is recorded as the current call in CALLING state and as an
 * outgoing recent-call entry. Both records store the original number, not the matched one. The
 * Single emits the call id without waiting for either save to finish.
 */
package com.mj.callapp.domain.interactor.sip

import app.calls.usecase.UpdateCallUseCase
import app.datasource.CurrentCallSaver
import app.sip.CallLogEntry
import app.sip.CurrentCall
import com.mj.callapp.domain.util.GenericSipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Single
import rxaction.Action2Single

class StartOutgoingCall constructor(
        private val sipServiceWrapper: SipService,
        private val addCurrentCallUseCase: CurrentCallSaver,
        private val saveRecentCallUseCase: UpdateCallUseCase
        , private val executorSingleWithReregister: GenericSipCommandExecutor
) : Action2Single<String, String, String> {


    override fun execute(originalNumber: String, matchedNumber: String): Single<String> {
        return executorSingleWithReregister.executeGeneric {
            sipServiceWrapper.resolveNumber(matchedNumber)
                    .doOnSuccess { callId ->
                        // The current call and the recent call entry are stored fire-and-forget
                        addCurrentCallUseCase.execute(CurrentCall(callId, CurrentCall.CallState.CALLING,
                                originalNumber)).subscribe()
                        // The entry starts marked as seen and not missed, with a duration of zero.
                        val callLogEntry = CallLogEntry()
                        callLogEntry.phoneNumber = originalNumber
                        callLogEntry.callType = CallLogEntry.CallType.OUTGOING
                        callLogEntry.callId = callId
                        callLogEntry.wasSeen = true
                        callLogEntry.durationInMsec = 0
                        callLogEntry.missed = false
                        saveRecentCallUseCase.execute(callLogEntry).subscribe()
                    }
        }
    }


}
