package com.mj.callapp.data.messages

import api.MessageApi
import com.mj.callapp.data.db.RealmInfo
import app.data.CompletableProvider
import app.errors.ValidationException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.Sort
import mapper.ShortMessageMapper
import app.message.ShortMessageModel
import app.sip.MessageStatus
import app.sip.ShortMessage
import timber.log.Timber
import java.util.Date
import java.util.UUID

class RealmMessageRepository2(private val converter: ShortMessageMapper, private val sqlDatabaseMigration: CompletableProvider) : MessageApi {

  private fun addMessageCompletable(shortMessageModel: ShortMessageModel): Completable {
    Timber.d("addMessage   ${RealmInfo.describeRealm()}")
    return Completable.fromCallable { insertMessageInRealm(shortMessageModel) }
  }

  private fun insertMessageInRealm(shortMessageModel: ShortMessageModel) {
    Timber.d("addMessage   ${RealmInfo.describeRealm()}")
    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction {
        copyMessageToRealm(shortMessageModel, it)
      }
    }
  }

  private fun copyMessageToRealm(shortMessageModel: ShortMessageModel, realm: Realm) {
    realm.copyToRealmOrUpdate(shortMessageModel)
  }

  private fun addMessagesCompletable(shortMessagesModel: List<ShortMessageModel>): Completable {
    return Completable.fromAction { insertMessagesInRealm(shortMessagesModel) }
  }

  private fun insertMessagesInRealm(shortMessagesModel: List<ShortMessageModel>) {
    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction {
        copyMessagesToRealm(shortMessagesModel, it)
      }
    }
  }

  private fun copyMessagesToRealm(shortMessagesModel: List<ShortMessageModel>, realm: Realm) {
    realm.insert(shortMessagesModel)
  }

  private fun countUnread(): Long {
    Timber.d("allUnreadCount  ${RealmInfo.describeRealm()}")
    return Realm.getDefaultInstance().use { realm ->
      realm
          .where(ShortMessageModel::class.java)
          .equalTo(ShortMessageModel::isRead.name, false)
          .notEqualTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code).count()
    }
  }

  private fun clearMessagesInRealm(realm: Realm, it: Realm) {
    return realm.delete(ShortMessageModel::class.java)
  }

  private fun deleteMessageById(messageId: String) {
    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction {
        deleteMessageInRealm(messageId, it)
      }
    }
  }

  private fun deleteMessageInRealm(messageId: String, it: Realm) {
    val results = it
        .where(ShortMessageModel::class.java).equalTo(ShortMessageModel::id.name, messageId)
        .findAll()
    Timber.d("deleteMessage count ${results.size}")
    results.deleteAllFromRealm()
  }

  private fun deleteMessagesByDid(did: String) {
    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction {
        deleteMessagesByDidInRealm(did, it)
      }
    }
  }

  private fun deleteMessagesByDidInRealm(did: String, it: Realm) {
    val results = it
        .where(ShortMessageModel::class.java)
        .equalTo(ShortMessageModel::externalDid.name, did)
        .findAll()
    Timber.d("deleteMessage count ${results.size}")
    results.deleteAllFromRealm()
  }

  private fun getOrCreateDraftMessage(externalDid: String): ShortMessageModel {
    Timber.d("---- getDraftMessageByDid ${RealmInfo.describeRealm()}")

    return Realm.getDefaultInstance().use { realm ->
      val draftMessage = realm.where(ShortMessageModel::class.java)
          .equalTo(ShortMessageModel::externalDid.name, externalDid)
          .equalTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code)
          .findFirst()

      draftMessage ?: realm.createObject(ShortMessageModel::class.java, UUID.randomUUID().toString())
    }
  }

  private fun findDraftMessageByDid(chatDid: String): ShortMessageModel? {
    Timber.d("---- getDraftMessageByDidOrNull ${RealmInfo.describeRealm()}")
    return Realm.getDefaultInstance().use { realm ->
      realm
          .where(ShortMessageModel::class.java)
          .equalTo(ShortMessageModel::externalDid.name, chatDid)
          .equalTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code)
          .findFirst()
    }
  }

  private fun markDraftAsSending(externalDid: String): ShortMessage {
    Timber.d("markDraftAsSending")
    val realm = Realm.getDefaultInstance()
    val message = findDraftMessageByDid(externalDid) ?: run { realm.close(); throw ValidationException("") }
    realm.executeTransaction { markAsSending(message, it) }
    val shortMessage = converter.toShortMessage(message)
    realm.close()

    return shortMessage
  }

  private fun markAsSending(message: ShortMessageModel, realm: Realm) {
    message.sendingStatus = MessageStatus.SENDING.code
  }

  private fun markSendingAsError(externalDid: String, body: String): ShortMessage {
    Timber.d("markSendingAsError  ${RealmInfo.describeRealm()}")
    val realm = Realm.getDefaultInstance()
    val message = realm.where(ShortMessageModel::class.java).equalTo(ShortMessageModel::externalDid.name, externalDid)
        .equalTo(ShortMessageModel::displayName.name, body)
        .equalTo(ShortMessageModel::sendingStatus.name, MessageStatus.SENDING.code)
        .sort(ShortMessageModel::startTime.name, Sort.DESCENDING)
        .findFirst() ?: run { realm.close(); throw ValidationException("") }
    realm.executeTransaction { markAsError(message, realm, it) }
    val shortMessage = converter.toShortMessage(message)
    realm.close()

    return shortMessage
  }

  private fun markAsError(message: ShortMessageModel, realm: Realm, it: Realm) {
    message.sendingStatus = MessageStatus.ERROR.code
    realm.copyToRealmOrUpdate(message)
  }

  private fun removeDraftMessage2(externalDid: String) {
    Timber.d("removeDraftMessage($externalDid)")
    val realm = Realm.getDefaultInstance()
    realm.executeTransaction { removeDraftMessageInRealm(externalDid, it) }
    realm.close()
  }

  private fun removeDraftMessageInRealm(externalDid: String, it: Realm) {
    val draftMessage = findDraftMessageByDid(externalDid)
    draftMessage?.deleteFromRealm()
  }

  private fun saveDraftMessage(uniformPhoneNumber: String, messageText: String) {
    Realm.getDefaultInstance().use { realm ->
      realm.executeTransaction {
        saveDraftMessageInRealm(uniformPhoneNumber, messageText, it)
      }
    }
  }

  private fun saveDraftMessageInRealm(uniformPhoneNumber: String, messageText: String, realm: Realm) {
    val message = getOrCreateDraftMessage(uniformPhoneNumber).also {
      it.externalDid = uniformPhoneNumber
      it.startTime = Date()
      it.sendingStatus = MessageStatus.DRAFT.code
      it.direction = ShortMessage.MessageDirection.OUTBOUND.ordinal
      it.displayName = messageText
      it.isRead = true
    }
    realm.copyToRealmOrUpdate(message)
  }

  private fun setSentMessageStatus(externalDid: String, sendingStatus: MessageStatus, body: String) {
    Timber.d("setSentMessageStatus externalDid:$externalDid  sendingStatus: ${sendingStatus.name}")
    val realm = Realm.getDefaultInstance()
    val shortMessageModel = realm.where(ShortMessageModel::class.java).equalTo(ShortMessageModel::externalDid.name, externalDid)
        .equalTo(ShortMessageModel::displayName.name, body)
        .equalTo(ShortMessageModel::sendingStatus.name, MessageStatus.SENDING.code).findFirst()

    shortMessageModel?.let {
      realm.executeTransaction { setSendingStatusInRealm(shortMessageModel, sendingStatus, it) }
    }
    realm.close()
  }

  private fun setSendingStatusInRealm(shortMessageModel: ShortMessageModel, sendingStatus: MessageStatus, realm: Realm) {
    shortMessageModel.sendingStatus = sendingStatus.code
  }

  private fun setReadInRealm(shortMessageModel: ShortMessageModel, isRead: Boolean, realm: Realm, it: Realm) {
    if (shortMessageModel.isRead != isRead) {
      shortMessageModel.isRead = isRead
      realm.copyToRealmOrUpdate(shortMessageModel)
    }
  }

  private fun countUnreadByDid(did: String): Long {
    Timber.d("allUnreadCountOfParticularDid  ${RealmInfo.describeRealm()}")
    return Realm.getDefaultInstance().use { realm ->
      realm.where(ShortMessageModel::class.java)
          .equalTo(ShortMessageModel::isRead.name, false)
          .equalTo(ShortMessageModel::externalDid.name, did)
          .notEqualTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code).count()
    }
  }

  override fun getMessagesFor(externalDid: String): Flowable<List<ShortMessage>> {
    Timber.d("---- getMessagesByDid ${RealmInfo.describeRealm()}")
    return Realm.getDefaultInstance()
        .where(ShortMessageModel::class.java)
        .equalTo(ShortMessageModel::externalDid.name, externalDid)
        .sort(ShortMessageModel::startTime.name, Sort.DESCENDING)
        .findAll()
        .asFlowable()
        .map {
          it.map(converter::toShortMessage)
        }
  }

  override fun getAllMessages(): Flowable<List<ShortMessage>> {
    Timber.d("---- getAllMessages ${RealmInfo.describeRealm()}")
    return Realm.getDefaultInstance()
        .where(ShortMessageModel::class.java)
        .sort(ShortMessageModel::externalDid.name, Sort.DESCENDING, ShortMessageModel::startTime.name, Sort.DESCENDING)
        .findAll()
        .asFlowable()
        .map {
          it.map(converter::toShortMessage)
        }
  }

  override fun deleteMessage(messageId: String): Completable {
    Timber.d("deleteMessage $messageId ${RealmInfo.describeRealm()}")
    return Completable
        .fromAction { deleteMessageById(messageId) }
  }

  override fun clear(): Single<Long> {
    Timber.d("Clear")
    return Single.fromCallable {
      Realm.getDefaultInstance().use { realm ->
        val count = realm
            .where(ShortMessageModel::class.java)
            .count()
        realm
            .executeTransaction { clearMessagesInRealm(realm, it) }
        count
      }
    }
  }

  override fun createMessage(externalDid: String, body: String): Single<ShortMessage> {
    Timber.d("---- markSendingAsError ${RealmInfo.describeRealm()}")
    return Single
        .fromCallable { markSendingAsError(externalDid, body) }
  }

  override fun countMessages(): Single<Long> {
    Timber.d("---- allUnreadCount ${RealmInfo.describeRealm()}")
    return Single
        .fromCallable { countUnread() }
  }

  override fun getUnreadMessages(): Flowable<List<ShortMessage>> {
    Timber.d("---- allUnread ${RealmInfo.describeRealm()}")
    return Realm
        .getDefaultInstance()
        .where(ShortMessageModel::class.java)
        .equalTo(ShortMessageModel::isRead.name, false)
        .notEqualTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code)
        .findAll()
        .asFlowable()
        .map { it.map(converter::toShortMessage) }
  }

  override fun deleteAllMessages(): Completable {
    return sqlDatabaseMigration.complete2()
  }

  override fun getLastMessage(externalDid: String): Single<ShortMessage> {
    Timber.d("---- markDraftAsSending ${RealmInfo.describeRealm()}")
    return Single.fromCallable { markDraftAsSending(externalDid) }
  }

  override fun saveMessage(message: ShortMessage): Completable {
    Timber.d("addMessage   ${RealmInfo.describeRealm()}")
    return addMessageCompletable(converter.toModel(message))
  }

  override fun updateMessageStatus(externalDid: String, body: String, sendingStatus: MessageStatus): Completable {
    return Completable.fromCallable { setSentMessageStatus(externalDid, sendingStatus, body) }
  }

  override fun saveMessages(messages: List<ShortMessage>): Completable {
    val databaseMessages = messages.map(converter::toModel)
    return addMessagesCompletable(databaseMessages)
  }

  override fun sendMessage(uniformPhoneNumber: String, messageText: String): Completable {
    Timber.d("---- saveDraftMessage ${RealmInfo.describeRealm()}")
    return Completable.fromAction { saveDraftMessage(uniformPhoneNumber, messageText) }
  }

  override fun clearConversation(externalDid: String): Completable {
    Timber.d("---- removeDraftMessage ${RealmInfo.describeRealm()}")
    return Completable
        .fromCallable { removeDraftMessage2(externalDid) }
  }

  override fun countMessagesFor(did: String): Single<Long> {
    Timber.d("---- allUnreadCountOfParticularDid ${RealmInfo.describeRealm()}")
    return Single
        .fromCallable { countUnreadByDid(did) }
  }

  override fun deleteConversation(did: String): Completable {
    Timber.d("---- deleteMessagesWithDid ${RealmInfo.describeRealm()}")
    return Completable
        .fromAction { deleteMessagesByDid(did) }
  }

  override fun getMessageHistory(did: String): Flowable<List<ShortMessage>> {
    Timber.d("---- allUnread ${RealmInfo.describeRealm()}")
    return Realm
        .getDefaultInstance()
        .where(ShortMessageModel::class.java)
        .equalTo(ShortMessageModel::isRead.name, false)
        .equalTo(ShortMessageModel::externalDid.name, did)
        .notEqualTo(ShortMessageModel::sendingStatus.name, MessageStatus.DRAFT.code)
        .sort(ShortMessageModel::startTime.name, Sort.DESCENDING)
        .findAll()
        .asFlowable()
        .map { it.map(converter::toShortMessage) }
  }

  override fun setMessageRead(messageId: String, isRead: Boolean) {
    Timber.d("setWasRead to $isRead for $messageId  ${RealmInfo.describeRealm()}")
    val realm = Realm.getDefaultInstance()
    val shortMessageModel = realm.where(ShortMessageModel::class.java).equalTo(ShortMessageModel::id.name, messageId).findFirst() ?: run { realm.close(); return }

    realm.executeTransaction {
      setReadInRealm(shortMessageModel, isRead, realm, it)
    }

    realm.close()
  }
}
