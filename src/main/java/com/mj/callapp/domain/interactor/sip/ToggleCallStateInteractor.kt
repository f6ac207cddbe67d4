/*
 * Toggles hold for a call through the SIP service inside the executor's executeWithRetry.
 */
package com.mj.callapp.domain.interactor.sip

import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import io.reactivex.Completable
import rxaction.Action2Completable

class ToggleCallStateInteractor constructor(
        private val sipServiceWrapper: SipService
        , private val executorCompletableWithReregister: SipCommandExecutor) :
        Action2Completable<String, Boolean> {
    /**
     * The unhold flag is passed to toggleHoldCall as given, wrapped by the executor's
     * executeWithRetry.
     */
    override fun execute(callId: String, unhold: Boolean): Completable {
        // SetCallHoldInteractor calls holdCall directly, while this class uses toggleHoldCall and
        // routes it through the executor.
        return executorCompletableWithReregister.executeWithRetry {
            sipServiceWrapper.toggleHoldCall(callId, unhold)
        }
    }
}
