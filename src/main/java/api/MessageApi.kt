/*
 * Declares the short message store and sending calls. Conversations are keyed by an externalDid
 * string. List queries return Flowable, so observers may see updates. Counts and clear return a
 * Long through a Single.
 */
package api

import app.sip.MessageStatus
import app.sip.ShortMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface MessageApi {
    /**
     * Unlike every other member, this returns nothing, so the caller gets no completion or error
     * signal back.
     */
    fun setMessageRead(messageId : String,  isRead: Boolean)
    fun getLastMessage(externalDid: String): Single<ShortMessage>
    fun getAllMessages(): Flowable<List<ShortMessage>>
    fun getUnreadMessages(): Flowable<List<ShortMessage>>
    fun getMessageHistory(externalDid: String): Flowable<List<ShortMessage>>
    fun getMessagesFor(externalDid: String): Flowable<List<ShortMessage>>
    fun saveMessage(message: ShortMessage): Completable
    fun saveMessages(messages: List<ShortMessage>): Completable
    fun updateMessageStatus(externalDid: String, body: String, sendingStatus: MessageStatus): Completable
    fun sendMessage(uniformPhoneNumber: String, messageText: String): Completable
    fun createMessage(externalDid: String, body: String): Single<ShortMessage>
    fun countMessages(): Single<Long>
    fun countMessagesFor(did: String): Single<Long>
    fun clear(): Single<Long>
    fun deleteMessage(messageId : String): Completable
    fun deleteAllMessages(): Completable
    fun deleteConversation(did: String): Completable
    fun clearConversation(externalDid: String): Completable

}
