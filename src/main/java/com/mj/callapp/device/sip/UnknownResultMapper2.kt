/*
 * Maps any error to UNKNOWN, usable as an error fallback when resolving registration status.
 */
package com.mj.callapp.device.sip

import app.sip.RegistrationStatus

/**
 * Always returns [RegistrationStatus.UNKNOWN]
 */
class UnknownResultMapper2 : Function1<Throwable, RegistrationStatus> {
    override fun invoke(error: Throwable): RegistrationStatus {
        return RegistrationStatus.UNKNOWN
    }
}
