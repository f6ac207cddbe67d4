/*
 * Contract for converting between the domain ShortMessage and the stored ShortMessageModel. The
 * API side is typed Void, and fromData is fixed to delegate to toShortMessage, so implementers
 * supply only the two model conversions.
 */
package mapper

import app.data.ModelMapper
import app.message.ShortMessageModel
import app.sip.ShortMessage

interface ShortMessageMapper : ModelMapper<Void, ShortMessage, ShortMessageModel> {
    override fun toData(messageApi: Void): ShortMessageModel
    override fun toDomain(messageApi: Void): ShortMessage
    override fun fromData(model: ShortMessageModel): ShortMessage = toShortMessage(model)

    fun toModel(shortMessage: ShortMessage): ShortMessageModel
    fun toShortMessage(shortMessageModel: ShortMessageModel): ShortMessage
}
