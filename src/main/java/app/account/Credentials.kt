package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * SIP login and password of the signed-in account (one row).
 */
@RealmClass
open class Credentials : RealmObject() {
    // A single fixed key, so saving again replaces the stored row; "" marks a reset row, which readers skip.
    @PrimaryKey
    var id: String = "sip"
    var login: String? = null
    var password: String? = null
}
