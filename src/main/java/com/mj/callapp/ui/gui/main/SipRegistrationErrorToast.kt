/*
 * Error callback for SIP registration. It logs the throwable and shows a long toast with a
 * connection problem message, using the application as context.
 */
package com.mj.callapp.ui.gui.main

import android.app.Application
import android.widget.Toast
import com.ralretra.mobile.R
import timber.log.Timber

internal class SipRegistrationErrorToast(private val application: Application) :
    (Throwable) -> Unit by { error: Throwable ->
        Timber.e(error, "Couldn't register to SIP")

        Toast.makeText(
            application,
            application.getString(R.string.problems_connecting_to_server),
            Toast.LENGTH_LONG
        ).show()
    }
