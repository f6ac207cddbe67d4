/*
 * Defines one persisted account record as a Realm object: a flat set of mutable profile,
 * subscription, network and link fields keyed by a string id. Each new instance starts from the
 * defaults in the init block, which gives every non-null String a value and assigns a fresh UUID
 * as the key. The only logic is isDidEmpty, an exact-empty check on did, and toString, which
 * writes out the fields while masking the two passwords and the token.
 */
package app.account

import io.realm.RealmList
import io.realm.RealmObject
import java.util.UUID
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Data model for account information that is persisted with Realm.
 */
@RealmClass
open class AccountDataModel : RealmObject() {
    /**
     * Unique Realm primary key. The init block fills it with a random UUID string, so each newly
     * constructed object has its own key until a caller assigns a different one.
     */
    @PrimaryKey
    var id: String

    var firstName: String
    var lastName: String
    var customerId: String
    var authUserId: String
    var type: Int = 0
    var serialNumber: String
    var info: String
    var deviceID: Int = 0
    var extension: String
    var did: String
    var mac: String
    var defaultPort: Int = 0
    /**
     * Starts as an empty, unmanaged RealmList created in the init block. Its entries are plain
     * strings.
     */
    var roles: RealmList<String>
    var networkCallLogsPassword: String
    var callLogsUploadDelayTimeout: Long = 0
    var networkContactPassword: String
    /**
     * The 0 here never survives construction. Property initializers and the init block run in
     * source order, so a new object ends up with 1000. By contrast, callLogsUploadDelayTimeout and
     * both retry timeouts keep their 0.
     */
    var contactUploadDelayTimeout: Int = 0
    var token: String
    var number: String
    var profileReactivateTimeout: Long = 0
    var dialPlan: String
    var purchaseProductLink: String
    var showRatesLink: String
    var supportLink: String
    var resetPasswordLink: String
    var termOfServiceLink: String

    var enableFeaturesBits: String

    var iapEnabled = false
    var callLogsUploadRetryTimeout: Long = 0
    var contactUploadRetryTimeout = 0

    var subExpired = false

    var iapNotifyURL: String
    var iapNativeEnabled = false
    var iapNativeVersion = 0
    var iapNativeProductsURL: String
    var iapNativePurchaseURL: String
    var iapNotifyURLV3: String
    var iapPurchaseURLV3: String
    var subValidityPeriod: String

    var displaySubsInfo = false
    var subscriptionDisplayName: String
    var subscriptionPrice: String
    var accountID = 0
    var standalone = false

    var subscriptionType = 0
    var subscriptionProductCode: String
    var smsState = 0
    var subDaysRemaining = 0

    var legacyStandaloneInGracePeriod = false
    var legacyStandalonePastGracePeriod = false
    var legacyUpgradeNumberSelection = false
    var accountUpgradeInProgress = false

    var autoRenewSubscription = false

    var firstName911: String
    var lastName911: String
    var address: String
    /**
     * Stored as text rather than a number. New objects start with "0" instead of the empty string
     * that the other text fields get.
     */
    var status: String
    var accountSiteURL: String
    var phoneNumberCountry: String

    var outboundEnabled = false
    var waitSeconds = 0
    var shouldBuy = 0
    var renewal = false
    var productId: String
    var validTill: String

    /**
     * Gives every non-null String property a value, which Kotlin requires because those properties
     * are declared without initializers. The Int, Long and Boolean fields keep their declaration
     * defaults, except contactUploadDelayTimeout, which is set here.
     */
    init {
        id = UUID.randomUUID().toString()
        firstName = ""
        lastName = ""
        customerId = ""
        authUserId = ""
        serialNumber = ""
        info = ""
        extension = ""
        did = ""
        mac = ""
        roles = RealmList()
        networkCallLogsPassword = ""
        networkContactPassword = ""
        contactUploadDelayTimeout = 1000
        token = ""
        number = ""
        dialPlan = ""
        purchaseProductLink = ""
        showRatesLink = ""
        supportLink = ""
        resetPasswordLink = ""
        termOfServiceLink = ""
        enableFeaturesBits = ""
        iapNotifyURL = ""
        iapNativeProductsURL = ""
        iapNativePurchaseURL = ""
        iapNotifyURLV3 = ""
        iapPurchaseURLV3 = ""
        subValidityPeriod = ""
        subscriptionDisplayName = ""
        subscriptionPrice = ""
        subscriptionProductCode = ""
        firstName911 = ""
        lastName911 = ""
        address = ""
        status = "0"
        accountSiteURL = ""
        phoneNumberCountry = ""
        productId = ""
        validTill = ""
    }

    /**
     * Has only a getter and no backing field, so it stores nothing. It is true only when did is
     * exactly empty, so a did made only of spaces counts as present.
     */
    val isDidEmpty: Boolean
        get() = did == ""

    /**
     * Builds the text by concatenating the fields in roughly declaration order.
     * networkCallLogsPassword, networkContactPassword and token are written as '***', so their
     * values never appear in the returned string. Keep the same masking for any secret field added
     * later.
     */
    override fun toString(): String {
        // roles is appended through RealmList's own toString, and the Int, Long and Boolean fields
        // through their default string forms. Every String field is non-null, so no part of the
        // concatenation needs a null check.
        return ("AccountDataModel(" +
                "id='" + id + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", customerId='" + customerId + '\'' +
                ", authUserId='" + authUserId + '\'' +
                ", type=" + type +
                ", serialNumber='" + serialNumber + '\'' +
                ", info='" + info + '\'' +
                ", deviceID=" + deviceID +
                ", extension='" + extension + '\'' +
                ", did='" + did + '\'' +
                ", mac='" + mac + '\'' +
                ", defaultPort=" + defaultPort +
                ", roles=" + roles +
                ", networkCallLogsPassword='***'" +
                ", callLogsUploadDelayTimeout=" + callLogsUploadDelayTimeout +
                ", networkContactPassword='***'" +
                ", contactUploadDelayTimeout=" + contactUploadDelayTimeout +
                ", token='***'" +
                ", number='" + number + '\'' +
                ", profileReactivateTimeout=" + profileReactivateTimeout +
                ", dialPlan='" + dialPlan + '\'' +
                ", purchaseProductLink='" + purchaseProductLink + '\'' +
                ", showRatesLink='" + showRatesLink + '\'' +
                ", supportLink='" + supportLink + '\'' +
                ", resetPasswordLink='" + resetPasswordLink + '\'' +
                ", termOfServiceLink='" + termOfServiceLink + '\'' +
                ", enableFeaturesBits='" + enableFeaturesBits + '\'' +
                ", iapEnabled='" + iapEnabled +
                ", callLogsUploadRetryTimeout='" + callLogsUploadRetryTimeout +
                ", contactUploadRetryTimeout='" + contactUploadRetryTimeout +
                ", isSubExpired='" + subExpired +
                "'iapNotifyURL=" + iapNotifyURL +
                ", iapNativeEnabled=" + iapNativeEnabled +
                ", iapNativeVersion=" + iapNativeVersion +
                ", iapNativeProductsURL=" + iapNativeProductsURL +
                ", iapNativePurchaseURL=" + iapNativePurchaseURL +
                ", iapNotifyURLV3=" + iapNotifyURLV3 +
                ", iapPurchaseURLV3=" + iapPurchaseURLV3 +
                ")" +
                ", iapNotifyURL=" + iapNotifyURL +
                ", iapNativeEnabled=" + iapNativeEnabled +
                ", iapNativeVersion=" + iapNativeVersion +
                ", iapNativeProductsURL=" + iapNativeProductsURL +
                ", iapNativePurchaseURL=" + iapNativePurchaseURL +
                ", subValidityPeriod=" + subValidityPeriod +
                ", displaySubsInfo=" + displaySubsInfo +
                ", subscriptionDisplayName=" + subscriptionDisplayName +
                ", subscriptionPrice=" + subscriptionPrice +
                ", accountID=" + accountID +
                ", isStandalone=" + standalone +
                ", subscriptionType=" + subscriptionType +
                ", subscriptionProductCode=" + subscriptionProductCode +
                ", smsState=" + smsState +
                "subDaysRemaining=" + subDaysRemaining +
                ", legacyStandaloneInGracePeriod=" + legacyStandaloneInGracePeriod +
                ", legacyStandalonePastGracePeriod=" + legacyStandalonePastGracePeriod +
                ", legacyUpgradeNumberSelection=" + legacyUpgradeNumberSelection +
                ", accountUpgradeInProgress=" + accountUpgradeInProgress +
                ")" +
                ", isAutoRenewSubscription=" + autoRenewSubscription +
                " firstName911=" + firstName911 +
                ", lastName911=" + lastName911 +
                ", address=" + address +
                ", status=" + status +
                ", accountSiteURL=" + accountSiteURL +
                ", phoneNumberCountry=" + phoneNumberCountry +
                ", isOutboundEnabled=" + outboundEnabled +
                ", waitSeconds=" + waitSeconds +
                ", shouldBuy=" + shouldBuy +
                ", renewal=" + renewal +
                ", productId=" + productId +
                ", validTill=" + validTill)
    }
}
