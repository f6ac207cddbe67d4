package app.account

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/** Stored form of app.sip.SubscriptionsInfo (schema "SubscriptionsInfoModel" in RealmMigrations). */
@RealmClass
open class SubscriptionsInfoModel : RealmObject() {
    var isExpired: Boolean = false
    var identity: String = ""
    var osMachineName: String = ""
    var ippBalance: Double = 0.0
    var validity: String = ""
    var token: String = ""
    var isStandAlone: Boolean = false
    var isSAAReactivatedAtStore: Boolean = false

    override fun toString(): String =
        "SubscriptionsInfoModel(isExpired=$isExpired, identity=$identity, osMachineName=$osMachineName, " +
            "ippBalance=$ippBalance, validity=$validity, isStandAlone=$isStandAlone, " +
            "isSAAReactivatedAtStore=$isSAAReactivatedAtStore)"
}
