package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The stored SIP credentials (one row). SipCredentialsDao writes login/password; the mapper reads
 * the same values as sipLogin/sipPassword. An empty id marks a reset entry.
 */
@RealmClass
open class Credentials : RealmObject() {
    @PrimaryKey
    var id: String = "sip"
    var login: String = ""
    var password: String = ""

    var sipLogin: String?
        get() = login
        set(value) { login = value ?: "" }

    var sipPassword: String?
        get() = password
        set(value) { password = value ?: "" }

    override fun toString(): String = "Credentials(id='$id', login='$login')"
}
