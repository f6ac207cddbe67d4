/*
 * Defines a Realm-stored record with plain fields and string lists, keyed by a string UUID, kept
 * open so Realm can subclass it.
 */
package app.data.realm

import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID
import io.realm.annotations.Ignore
import androidx.annotation.Keep
import io.realm.annotations.PrimaryKey

@Keep
open class CachedRecord : RealmObject() {

    var pageIndex = 0
    var pageSize = 0
    var durationMs = 0
    var notes = ""

    var rating = 0
    var summary = ""
    var extra = ""
    /**
     * Realm skips this field, so scores exist only on the in-memory instance and are lost on
     * reload.
     */
    @Ignore
    var scores = RealmList<Int?>()
    var favorite = false
    var comment = ""
    /**
     * Defaults to a fresh random UUID per new instance unless set explicitly.
     */
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()
    var imageUrl = ""
    var sign: String = ""
    var title: String = ""
    var subtitle: String = ""

    var position = 0
    var tags: RealmList<String> = RealmList()
    var retryCount = 0
    var description: String = ""
    var author: String = ""
    var images = RealmList<String>()
    var links = RealmList<String>()

}
