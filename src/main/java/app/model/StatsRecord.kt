/*
 * Realm-persisted record keyed by the primary key id, declared open because Realm subclasses its
 * model classes.
 */
package app.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class StatsRecord : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var stage: Int = 0
    var startedAt: Long = 0
    var endedAt: Long = 0
    var retries: Int = 0
    var priority: Int = 0
}
