/*
 * Stores a caller-name string as a Realm object, keyed by a random UUID string assigned when each
 * instance is created.
 */
package app.cnam2

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.UUID

@RealmClass
open class CnamModel : RealmObject() {
    @PrimaryKey var id: String = UUID.randomUUID().toString()
    var cnam: String = ""

    override fun toString(): String {
        return "CnamModel(id='$id', cnam='$cnam')"
    }
}
