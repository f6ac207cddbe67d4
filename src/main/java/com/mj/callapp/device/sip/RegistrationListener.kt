/*
 * Turns registration result callbacks into the result of a Single. Every callback updates
 * registerStateSubject and registrationState. Only the first callback settles the emitter, and the
 * BooleanRef shared with whoever created the listener records that this has happened.
 */
package com.mj.callapp.device.sip

import app.error.ValidationException
import app.sip.RegistrationStatus
import io.reactivex.SingleEmitter
import kotlin.jvm.internal.Ref
import timber.log.Timber

class RegistrationListener(
    private val sipService: SipServiceImpl,
    private val registered: Ref.BooleanRef,
    private val emitter: SingleEmitter<RegistrationStatus>
) : RegistrationResult.Stub() {

    override fun reportRegistrationResult(result: Int, credit: String) {
        Timber.d("onRegistered $result")
        sipService.registerStateSubject.onNext(RegistrationStatus.fromValue(result))
        sipService.registrationState = RegistrationStatus.fromValue(result)
        val status = RegistrationStatus.fromValue(result)
        // Later results still update the state above but are ignored here, because an emitter may
        // be settled only once.
        synchronized(this) {
            if (!registered.element) {
                registered.element = true
                // Only CANT_SEND_REGISTER fails the Single; every other status, including failure
                // statuses, is delivered as success.
                if (status == RegistrationStatus.CANT_SEND_REGISTER) {
                    emitter.onError(ValidationException("Register command failed"))
                } else {
                    emitter.onSuccess(RegistrationStatus.fromValue(result))
                }
            }
        }
    }
}
