/*
 * Maps short messages both ways between ShortMessage and ShortMessageModel, while both Void-based
 * API conversions throw. Sending status is stored as its code and direction as its enum ordinal,
 * and both are turned back into enums on read.
 */
package mapper

import app.message.ShortMessageModel
import app.sip.MessageStatus
import app.sip.ShortMessage

class ShortMessageMapperImpl : ShortMessageMapper {

    override fun toData(messageApi: Void): ShortMessageModel {
          throw Exception("Not used")
    }

    override fun toDomain(messageApi: Void): ShortMessage {
          throw Exception("Not used")
    }

    override fun toModel(shortMessage: ShortMessage): ShortMessageModel {
          val model = ShortMessageModel()
          // Only a non-empty messageId is copied; otherwise model.id keeps whatever
          // ShortMessageModel() sets.
          if (!shortMessage.messageId.isEmpty()) model.id = shortMessage.messageId
          model.externalDid = shortMessage.externalDid
          // The body is kept in displayName, and toShortMessage passes displayName back as the
          // body argument.
          model.displayName = shortMessage.body
          model.sendingStatus = shortMessage.sendingStatus.code
          model.startTime = shortMessage.date
          // Storing the ordinal ties saved rows to the declaration order of MessageDirection,
          // because toShortMessage indexes values() with it.
          model.direction = shortMessage.direction.ordinal
          model.isRead = shortMessage.isRead
          return model
    }

    override fun toShortMessage(shortMessageModel: ShortMessageModel): ShortMessage {

          val shortMessage = ShortMessage(
                  shortMessageModel.externalDid, shortMessageModel.displayName, ShortMessage.MessageDirection.values()[shortMessageModel.direction])
          // A code that matches no MessageStatus falls back to UNDEFINED rather than failing.
          val status = MessageStatus.values().firstOrNull { s -> s.code == shortMessageModel.sendingStatus }
          shortMessage.sendingStatus = status ?: MessageStatus.UNDEFINED
          shortMessage.date = shortMessageModel.startTime
          shortMessage.messageId = shortMessageModel.id
          shortMessage.isRead = shortMessageModel.isRead
          return shortMessage
    }
}
