/*
 * Mutable bundle of sign-up and purchase values passed between steps. Every field defaults to an
 * empty string or false, so callers fill only the fields that apply to their flow.
 */
package app.sip

/**
 * As a data class, its equals, hashCode and copy cover all constructor fields, including password.
 */
data class SignUpParams(
    var subscriptionType: String = "",
    var countryCode: String = "",
    var emailId: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var password: String = "",
    var accountId: String = "",
    var paymentStatus: String = "",
    var receipt: String = "",
    var dealId: String = "",
    var productId: String = "",
    var phonenUmber: String = "",
    var purchaseToken: String = "",
    var offerId: String = "",
    var subscriptionId: String = "",
    var isUpgradetoLegacySub: Boolean = false,
    var accountToken: String = "",
    var numberSelectionRequired: Boolean = false,
    var isRePurchase: Boolean = false,
    var isNewSignUp: Boolean = false,
    var isLaunchWith203: Boolean = false,
    var isCandianSmsPurchase: Boolean = false,
) {
    /**
     * Replaces the generated toString, which would list every field; password, countryCode,
     * subscriptionType and isLaunchWith203 do not appear in this output, and phonenUmber is
     * printed under the label phoneNumber.
     */
    override fun toString(): String {
        return "SignUpParams(emailId =$emailId, firstName =$firstName, lastName =$lastName, " +
                "accountId =$accountId, paymentStatus =$paymentStatus, dealId=$dealId, " +
                "productId=$productId, receipt= $receipt,phoneNumber=$phonenUmber, " +
                "purchaseToken=$purchaseToken,offerId=$offerId, " +
                "subscriptionId=$subscriptionId, isUpgradetoLegacySub=$isUpgradetoLegacySub, " +
                "accountToken=$accountToken" + "numberSelectionRequired= $numberSelectionRequired, isRePurchase=$isRePurchase, isNewSignUp=$isNewSignUp, isCandianSmsPurchase=$isCandianSmsPurchase)"

    }
}
