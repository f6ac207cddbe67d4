/*
 * Error callback for store receipt validation failures. It logs the error with a bracketed code
 * from ReceiptUtils and then shows one of two dialogs. A ClientErrorThrowable gets the fraud
 * account message. Any other error gets the server error text, with the code on a second line.
 */
package com.mj.callapp.ui.gui.main

import android.view.View
import com.ralretra.mobile.R
import com.mj.callapp.ui.gui.signin.ReceiptUtils
import com.mj.callapp.ui.view.MJDialog
import app.errors.ClientErrorThrowable
import timber.log.Timber

internal class ValidationErrorHandler(
    private val view: View
) : (Throwable) -> Unit by { error: Throwable ->
    val uiMessage =
        view.context.getString(R.string.server_error) +
                "\n" + view.context.getString(R.string.please_try_again_later)
    /**
     * Pads the code inside brackets, so a code of 42 becomes "[ 42 ]".
     */
    val errorCode = "[ ${ReceiptUtils.getErrorCode(error)} ]"
    Timber.e(" validateStoreReceiptWithApi errorCode: $errorCode error: $error ")
    /**
     * The fraud branch drops both uiMessage and the code, which are shown only in the other
     * branch.
     */
    if (error is ClientErrorThrowable) {
        MJDialog.Builder(view.context)
            .setFirstLine(R.string.fraud_account_msg)
            .setButton2(R.string.ok) { }
            .build().show()
    } else {
        MJDialog.Builder(view.context)
            .setFirstLine(uiMessage)
            .setSecondLine(errorCode)
            .setButton2(R.string.ok) { }
            .build().show()
    }
}
