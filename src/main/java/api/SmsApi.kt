/*
 * Sends an SMS tagged with a message id and looks up a status string by that id.
 */
package api

import io.reactivex.Completable
import io.reactivex.Single

interface SmsApi {
    fun sendSms(phoneNumber: String, msgId: String): Completable
    fun getMessageStatus(msgId: String): Single<String>
}
