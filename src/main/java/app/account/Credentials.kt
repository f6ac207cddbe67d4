package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * SIP login and password of the signed-in account (one row).
 */
@RealmClass
open class Credentials : RealmObject() {
    // A single fixed key, so saving again replaces the stored row.
    @PrimaryKey
    var id: String = ""
    var login: String? = null
    var password: String? = null
}
