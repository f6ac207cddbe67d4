package app.account

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/** The stored session tokens (one row), as TokenDataSource reads and writes them. */
@RealmClass
open class TokenEntity : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var idToken: String = ""
    var refreshToken: String = ""
}
