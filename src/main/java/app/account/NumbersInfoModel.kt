package app.account

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Stored form of one of the account's phone numbers (app.sip.NumbersInfo); fields as the schema
 * in RealmMigrations names them.
 */
@RealmClass
open class NumbersInfoModel : RealmObject() {
    var isPremium: Boolean = false
    var isExpired: Boolean = false
    var identity: String = ""
    var expiry: String = ""
}
