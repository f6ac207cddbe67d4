package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Whether the account is authorized (one row).
 */
@RealmClass
open class AuthorizationStatusEntity : RealmObject() {
    // A single fixed key, so saving again replaces the stored row.
    @PrimaryKey
    var id: String = ""
    var status: Boolean = false
}
