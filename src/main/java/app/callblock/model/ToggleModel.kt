/*
 * Realm-stored object holding one enabled switch, which starts as false.
 */
package app.callblock.model

import io.realm.RealmObject

open class ToggleModel : RealmObject() {
    var enabled: Boolean = false
}
