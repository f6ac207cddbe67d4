/*
 * Realm object keyed by a UUID string plus an Int index, accessed through explicit getters and
 * setters.
 */
package app.voicemail.model

import androidx.annotation.Keep
import io.realm.annotations.PrimaryKey
import io.realm.RealmObject
import java.util.UUID

@Keep
open class UuidModel : RealmObject() {

    @PrimaryKey
    private var uuid: String

    private var index: Int = 0

    fun getUuid() = uuid

    fun getIndex() = index

    fun setUuid(uuid: String) {
        this.uuid = uuid
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    /**
     * Gives every new instance a random UUID, so the primary key is set before any setUuid call.
     */
    init {
        uuid = UUID.randomUUID().toString()

    }
}
