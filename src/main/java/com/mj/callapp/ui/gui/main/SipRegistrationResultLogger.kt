/*
 * Success callback that logs each SIP registration status at debug level.
 */
package com.mj.callapp.ui.gui.main

import app.sip.RegistrationStatus
import timber.log.Timber

internal object SipRegistrationResultLogger :
    (RegistrationStatus) -> Unit by { Timber.d("Register to SIP result: $it") }
