package account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The stored sign-in credentials (one row), as CredentialsDao reads and writes them; login and
 * password hold the RSA-encrypted, Base64 text.
 */
@RealmClass
open class CredentialsModel : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var login: String = ""
    var password: String = ""

    override fun toString(): String = "CredentialsModel(id=$id, login='$login')"
}
