/*
 * Keeps a mapping from message id to phone number in Realm: sending stores a pair, and a status
 * lookup returns the phone number recorded for an id. Each operation opens the default Realm
 * instance inside its Rx callable and closes it when done.
 */
package com.mj.callapp.data.messages

import android.content.Context
import api.SmsApi
import app.message.MessageIdFromSipModel
import io.reactivex.Completable
import io.reactivex.Single
import io.realm.Realm
import timber.log.Timber

class RealmMessageRepository(context: Context) : SmsApi {

    var context = context

    override fun getMessageStatus(msgId: String): Single<String> {
        Timber.d("Realmm  fetching did with msgid$msgId")
        return Single.fromCallable { queryDidByMessageId(Realm.getDefaultInstance(), msgId) }
    }

    /**
     * With no matching row, findFirst gives null and the !! throws, which fromCallable turns into
     * the Single's error.
     */
    private fun queryDidByMessageId(realm: Realm, msgId: String): String {
        realm.use { it ->
            val res = it
                .where(MessageIdFromSipModel::class.java)
                .equalTo("messageId", msgId)
                .findFirst() as MessageIdFromSipModel?
            return res?.phoneNumber!!
        }
    }

    override fun sendSms(phoneNumber: String, msgId: String): Completable {
        Timber.d("Realmm storing msgid with did$msgId")
        // The model is built when this method is called, but the insert runs only on subscription,
        // in its own transaction.
        val newElement = MessageIdFromSipModel()
        newElement.phoneNumber = phoneNumber
        newElement.messageId = msgId

        return Completable.fromAction {
            val realm = Realm.getDefaultInstance()
            realm.use {
                it.executeTransaction { it.insert(newElement) }
            }
        }
    }

}
