package com.mj.callapp.domain.interactor.message

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action2Completable

/**
 * Use case for sending a SIP message to a DID.
 *
 * Sends a message via the [sipServiceWrapper] and runs the send
 * through [executorCompletableWithReregister].
 */
class SendSipMessageUseCase(
    private val sipServiceWrapper: SipService,
    private val executorCompletableWithReregister: SipCommandExecutor
) : Action2Completable<String, String> {

    /**
     * Wraps the send in executeWithRetry rather than calling sendMessage2 directly, so the
     * executor decides how failures are handled.
     */
    override fun execute(did: String, text: String): Completable = executorCompletableWithReregister.executeWithRetry {
        sipServiceWrapper.sendMessage2(did, text)
    }
}
