/*
 * Packs a billing purchase record into a Base64 receipt and turns failures into text for the user.
 * encodeReceipt Base64-encodes the record's JSON and its signature one at a time, wraps them in a
 * SignedRequest, and then Base64-encodes that JSON again. getErrorMessage and getErrorCode share
 * no state, and callers can use them in any order. Each picks its result from the runtime type of
 * the throwable.
 */
package com.mj.callapp.ui.gui.signin

import android.content.Context
import android.util.Base64
import com.android.billingclient.api.PurchaseHistoryRecord
import com.google.gson.Gson
import com.ralretra.mobile.R
import app.errors.ClientErrorThrowable
import app.errors.ForbiddenException
import app.errors.ForbiddenThrowable
import app.errors.HttpErrorThrowable
import app.errors.NoDidAdminException
import app.errors.NoDidDeviceException
import app.errors.NoDidException
import app.errors.NoDidUserException
import app.errors.PaymentRequiredException
import app.errors.ProvisioningException
import app.errors.PurchaseException
import app.errors.RetryAfterException
import app.errors.ServerErrorThrowable
import app.errors.TermsRequiredThrowable
import app.errors.ThrottledException
import app.errors.UnavailableThrowable
import signedpayload.SignedRequest

object ReceiptUtils {

/**
 * Base64 is applied twice, once to each UTF-8 field and once to the Gson JSON of the pair, so the
 * server must decode the outer layer before it can read either field. NO_WRAP keeps line breaks
 * out of every layer.
 */
fun encodeReceipt(purchase: PurchaseHistoryRecord, gson: Gson): String {
    val originalJsonEncoded = Base64.encodeToString(purchase.originalJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    val signatureEncoded = Base64.encodeToString(purchase.signature.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    val signedReceipt = gson.toJson(SignedRequest(originalJsonEncoded, signatureEncoded))
    return Base64.encodeToString(signedReceipt.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}

/**
 * The four NoDid checks run first, so errMsg has no effect for those types. Otherwise a non-empty
 * errMsg is returned as given. A null or empty one builds "oh_no + ' ' + detail + '. ' + customer
 * care text", where detail is the PurchaseException's errorResponse message if it is present, or
 * else default_error_message.
 */
fun getErrorMessage(throwable: Throwable, context: Context, errMsg: String? = null): String {
    val accountMgmtUrl = context.getString(R.string.account_management_url)

    val errorMessage = when {
        throwable is NoDidException -> {
            context.getString(R.string.no_did_error_message)
        }
        throwable is NoDidAdminException -> {
            context.getString(R.string.no_did_admin_error_message, accountMgmtUrl)
        }
        throwable is NoDidUserException -> {
            context.getString(R.string.no_did_error_message)
        }
        throwable is NoDidDeviceException -> {
            context.getString(R.string.no_did_error_message)
        }
        errMsg.isNullOrEmpty() -> {
            context.getString(R.string.oh_no) +
                    (if (throwable is PurchaseException && !throwable.errorResponse?.message.isNullOrEmpty()) {
                        " " + throwable.errorResponse.message
                    } else {
                        " " + context.getString(R.string.default_error_message)
                    }) + ". " + context.getString(R.string.contact_customer_care_message)
        }
        else -> {
            errMsg
        }
    }

    return errorMessage
}

/**
 * The branches are tried in order and the first type match wins, so a throwable that fits more
 * than one type gets the earlier branch's code. Four types map to fixed strings, for example
 * ThrottledException to "503". A type not listed gives "N/A".
 */
fun getErrorCode(throwable: Throwable): String {
    return when (throwable) {
        is ForbiddenThrowable -> {
            throwable.responseCode.toString()
        }
        is UnavailableThrowable -> {
            throwable.httpResponseCode.toString()
        }
        is PaymentRequiredException -> {
            "421"
        }
        is ServerErrorThrowable -> {
            throwable.responseCode.toString()
        }
        is ThrottledException -> {
            "503"
        }
        is ForbiddenException -> {
            "420"
        }
        is ProvisioningException -> {
            throwable.httpResponseCode.toString()
        }
        is RetryAfterException -> {
            "417"
        }
        is HttpErrorThrowable -> {
            throwable.httpResponseCode.toString()
        }
        is TermsRequiredThrowable -> {
            throwable.httpResponseCode.toString()
        }
        is ClientErrorThrowable -> {
            throwable.responseCode.toString()
        }
        else -> {
            "N/A"
        }
    }
}

}

const val CODE_5 = 5
const val CODE_1 = 1
const val CODE_2 = 2
const val CODE_3 = 3
const val CODE_4 = 4
const val CODE_6 = 6
