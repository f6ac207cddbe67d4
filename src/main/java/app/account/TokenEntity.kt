package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * The session's id and refresh tokens (one row), read back when preferences lack them.
 */
@RealmClass
open class TokenEntity : RealmObject() {
    // A single fixed key, so saving again replaces the stored row.
    @PrimaryKey
    var id: String = ""
    var idToken: String = ""
    var refreshToken: String = ""
}
