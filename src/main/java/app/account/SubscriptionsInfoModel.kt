package app.account

import io.realm.RealmObject
import io.realm.annotations.RealmClass

/**
 * Stored form of one of the account's subscriptions (app.sip.SubscriptionsInfo); fields as the
 * schema in RealmMigrations names them.
 */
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
}
