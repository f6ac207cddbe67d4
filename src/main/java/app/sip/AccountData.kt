/*
 * Holds one account's profile, settings, links, subscription and purchase state in a mutable data
 * class where every property has a default, so an instance can be built empty and filled in field
 * by field. Kotlin generates equals, hashCode, copy and componentN over all constructor
 * properties. toString is written by hand so that three credential-like values print as masked
 * text. One helper checks whether did is the empty string.
 */
package app.sip

/**
 * Every parameter has a default, so on the JVM the compiler also emits a no-argument constructor.
 * Because all properties are var, an instance used as a map key or held in a hash-based set gets a
 * new hashCode whenever any field is reassigned. Equality compares every field, including token
 * and both passwords. status is the only String whose default is "0" rather than empty.
 */
data class AccountData(

    var id: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var customerId: String = "",
    var authUserId: String = "",
    var type: Int = 0,
    var serialNumber: String = "",
    var info: String = "",
    var deviceID: Int = 0,
    var extension: String = "",
    var did: String = "",
    var mac: String = "",
    var defaultPort: Int = 0,
    var roles: List<UserRole> = emptyList(),
    var networkCallLogsPassword: String = "",
    var profileReactivateTimeout: Long = 0,
    var callLogsUploadDelayTimeout: Long = 0,
    var token: String = "",
    var contactUploadDelayTimeout: Int = 0,
    var networkContactPassword: String = "",
    var number: String = "",
    var dialPlan: String = "",
    var purchaseProductLink: String = "",
    var showRatesLink: String = "",
    var supportLink: String = "",
    var resetPasswordLink: String = "",
    var termOfServiceLink: String = "",
    var enableFeaturesBits: String = "",
    var iapEnabled: Boolean = false,
    var callLogsUploadRetryTimeout: Long = 0,
    var contactUploadRetryTimeout: Int = 0,
    var isSubExpired: Boolean = false,
    var iapNotifyURL: String = "",
    var iapNativeEnabled: Boolean = false,
    var iapNativeVersion: Int = 0,
    var iapNativeProductsURL: String = "",
    var iapNativePurchaseURL: String = "",
    var iapNotifyURLV3: String = "",
    var iapPurchaseURLV3: String = "",
    var subValidityPeriod: String = "",
    var displaySubsInfo: Boolean = false,
    var subscriptionDisplayName : String = "",
    var subscriptionPrice : String = "",
    var accountID: Int = 0,
    var isStandalone: Boolean = false,
    var subscriptionType: Int = 0,
    var subscriptionProductCode: String = "",
    var smsState: Int = 0,
    var subDaysRemaining: Int = 0,
    var legacyStandaloneInGracePeriod: Boolean = false,
    var legacyStandalonePastGracePeriod: Boolean = false,
    var legacyUpgradeNumberSelection: Boolean = false,
    var accountUpgradeInProgress: Boolean = false,
    var isAutoRenewSubscription: Boolean = false,
    var firstName911: String = "",
    var lastName911: String = "",
    var address: String = "",
    var status: String = "0",
    var accountSiteURL: String = "",
    var phoneNumberCountry: String = "",
    var isOutboundEnabled: Boolean = false,
    var waitSeconds: Int = 0,
    var shouldBuy: Int = 0,
    var productId: String = "",
    var renewal: Boolean = false,
    var validTill: String = ""
) {

    // Compares against the empty string exactly, so a did made only of spaces counts as present. A
    // freshly constructed instance returns true, because did defaults to empty.
    fun isDidEmpty(): Boolean = did == ""

    // Replaces the generated toString so that logging an instance never prints
    // networkCallLogsPassword, token or networkContactPassword; each shows as *** whatever its
    // value, and every other property is printed as is. Since the generated version is replaced, a
    // property added to the constructor will not appear in this output unless it is added here by
    // hand.
    override fun toString(): String {
        // Built by joining string-template pieces with +. roles is printed through the list's own
        // toString, which in turn prints each UserRole with its toString.
        return "AccountData(id='$id', firstName='$firstName', lastName='$lastName', customerId='$customerId'" +
                ", authUserId='$authUserId', type=$type, serialNumber='$serialNumber', info='$info', deviceID=$deviceID" +
                ", extension='$extension', did='$did', mac='$mac', defaultPort=$defaultPort, roles=$roles" +
                ", networkCallLogsPassword='***', profileReactivateTimeout=$profileReactivateTimeout" +
                ", callLogsUploadDelayTimeout=$callLogsUploadDelayTimeout, token='***', contactUploadDelayTimeout=$contactUploadDelayTimeout" +
                ", networkContactPassword='***', number='$number', dialPlan='$dialPlan'" +
                ", purchaseProductLink='$purchaseProductLink', showRatesLink='$showRatesLink', supportLink='$supportLink'" +
                ", resetPasswordLink='$resetPasswordLink', termOfServiceLink='$termOfServiceLink', iapEnabled='$iapEnabled'" +
                ", callLogsUploadRetryTimeout='$callLogsUploadRetryTimeout', contactUploadRetryTimeout='$contactUploadRetryTimeout'iapNotifyURL=$iapNotifyURL" +
                ", iapNativeEnabled=$iapNativeEnabled, iapNativeVersion=$iapNativeVersion, iapNativeProductsURL=$iapNativeProductsURL" +
                ", iapNativePurchaseURL=$iapNativePurchaseURL, iapNotifyURLV3=$iapNotifyURLV3, iapPurchaseURLV3=$iapPurchaseURLV3" +
                ", iapNotifyURL=$iapNotifyURL, iapNativeEnabled=$iapNativeEnabled, iapNativeVersion=$iapNativeVersion" +
                ", iapNativeProductsURL=$iapNativeProductsURL, iapNativePurchaseURL=$iapNativePurchaseURL, subValidityPeriod=$subValidityPeriod" +
                ", displaySubsInfo=$displaySubsInfo, subscriptionDisplayName=$subscriptionDisplayName, subscriptionPrice=$subscriptionPrice" +
                ", accountID=$accountID, isStandalone=$isStandalone, subscriptionType=$subscriptionType, subscriptionProductCode=" +
                "$subscriptionProductCode, smsState=${smsState}subDaysRemaining$subDaysRemaining, legacyStandaloneInGracePeriod=$legacyStandaloneInGracePeriod" +
                ", legacyStandalonePastGracePeriod=$legacyStandalonePastGracePeriod, legacyUpgradeNumberSelection=$legacyUpgradeNumberSelection" +
                ", accountUpgradeInProgress=$accountUpgradeInProgress, isAutoRenewSubscription=$isAutoRenewSubscription, firstName911=$firstName911" +
                ", lastName911=$lastName911, address=$address, status=$status, accountSiteURL=$accountSiteURL" +
                ", phoneNumberCountry=$phoneNumberCountry, IsOutboundEnabled=$isOutboundEnabled, waitSeconds=$waitSeconds, shouldBuy=" +
                "$shouldBuy, productId=$productId,renewal=$renewal, validTill=$validTill )"
    }
}
