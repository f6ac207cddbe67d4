/*
 * Defines a Realm model storing an item's text fields, boolean flags and optional position, keyed
 * by a string UUID.
 */
package app.model2

import io.realm.RealmObject
import java.util.UUID
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class RealmItem : RealmObject() {

    /**
     * Each new instance generates a random UUID string as its primary key.
     */
    @PrimaryKey
    var uuid: String = UUID.randomUUID().toString()
    var name: String = ""
    var description: String = ""
    var label: String = ""
    var enabled: Boolean = false
    var visible: Boolean = false
    var selected: Boolean = false
    var archived: Boolean = false
    var deleted: Boolean = false
    var tag: String = ""
    var note: String = ""
    var checked: Boolean = false
    var expanded: Boolean = false
    var pinned: Boolean = false
    /**
     * Nullable, so an item can be stored without a position.
     */
    var position: Int? = null

    // Variables Not Saved
    @Transient
    var tags: List<String> = emptyList()

    @Transient
    var links: List<String> = emptyList()
}
