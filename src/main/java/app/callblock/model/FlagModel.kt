/*
 * Realm-stored object holding a single boolean flag, false until set.
 */
package app.callblock.model

import io.realm.RealmObject

open class FlagModel : RealmObject() {
    var flag: Boolean = false
}
