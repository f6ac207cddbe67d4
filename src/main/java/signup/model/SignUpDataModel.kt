/*
 * Defines a Realm-persisted record of sign-up data, keyed by email address. Every field defaults
 * to an empty string or false.
 */
package signup.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SignUpDataModel : RealmObject() {

    /**
     * Because emailId is the primary key, each row has a distinct email. Inserting a second object
     * with an existing email needs an update-style copy.
     */
    @PrimaryKey
    var emailId: String = ""
    var password: String = ""
    var regionCode: String = ""
    var accountId: String = ""
    var phoneNumber: String = ""
    var legacySubUpgrade: Boolean = false
    var isRePurchase: Boolean = false
    var isCanadianSmsPurchase = false
    var subscriptionType: String = ""
    var countryCode: String = ""

    /**
     * Prints the email, account id, phone number and three flags. It leaves out password, region
     * code, subscription type and country code.
     */
    override fun toString(): String {
        return "SignUpDataModel(emailId='" + emailId + "', accountId=" + accountId + ", phoneNumber=" +
                phoneNumber + ",legacySubUpgrade =" + legacySubUpgrade + ",isRePurchase = " + isRePurchase + ", isCanadianSmsPurchase = " + isCanadianSmsPurchase + ")"
    }
}
