package com.mj.callapp.device.sip

import io.reactivex.CompletableEmitter

/**
 * Completes [emitter] whenever a value is received, whatever the value is
 */
class CompleteOnTrueAction2(private val emitter: CompletableEmitter) : Function1<Boolean, Unit> {

    override fun invoke(value: Boolean) {
        signalComplete(value)
    }

    /**
     * The argument is never read, so false completes the emitter just as true does.
     */
    private fun signalComplete(b: Boolean) {
        emitter.onComplete()
    }

}
