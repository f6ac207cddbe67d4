/*
 * Realm-stored object wrapping one Long value, which starts at zero.
 */
package app.callblock.model

import io.realm.RealmObject

open class LongValueModel : RealmObject() {
    var value: Long = 0L
}
