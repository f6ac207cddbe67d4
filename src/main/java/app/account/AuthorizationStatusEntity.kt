package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/** The stored authorization status flag (one row), as AuthorizationStatusDao reads and writes it. */
@RealmClass
open class AuthorizationStatusEntity : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var status: Boolean = false
}
