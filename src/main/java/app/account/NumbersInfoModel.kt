package app.account

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/** Stored form of app.sip.NumbersInfo (schema "NumbersInfoModel" in RealmMigrations). */
@RealmClass
open class NumbersInfoModel : RealmObject() {
    var isPremium: Boolean = false
    var isExpired: Boolean = false
    var identity: String = ""
    var expiry: String = ""

    override fun toString(): String =
        "NumbersInfoModel(isPremium=$isPremium, isExpired=$isExpired, identity=$identity, expiry=$expiry)"
}
