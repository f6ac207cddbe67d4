package app.realm.model

import io.realm.RealmObject

/**
 * Realm storage form of a pair of strings.
 */
open class RealmStringPair: RealmObject() {
    /**
     * Both fields default to empty strings, so the class has a no-argument constructor.
     */
    var key = ""
    var value = ""
}
