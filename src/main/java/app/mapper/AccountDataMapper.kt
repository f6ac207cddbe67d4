/*
 * Converts account data between the domain AccountData and the Realm-backed AccountDataModel, and
 * does the same for the smaller NumbersInfo and SubscriptionsInfo pairs. Each direction is a plain
 * field-by-field copy with no validation. The one change of form is roles: they go to the entity
 * as lower-case enum names in a RealmList, and they come back by upper-casing each name and
 * passing it to UserRole.valueOf. Each pair of methods mirrors the other, so a field copied in
 * only one direction does not survive a save-and-reload round trip. The class holds no state, so
 * one instance can serve any caller.
 */
package app.mapper

import app.account.AccountDataModel
import app.account.NumbersInfoModel
import app.account.SubscriptionsInfoModel
import app.sip.AccountData
import app.sip.NumbersInfo
import app.sip.SubscriptionsInfo
import app.sip.UserRole
import io.realm.RealmList
import java.util.Locale
import phone.currentThreadLabel
import timber.log.Timber

class AccountDataMapper {

    /**
     * Builds the entity by assigning each domain property in turn. Domain booleans read through an
     * is-prefixed getter (isSubExpired, isStandalone, isAutoRenewSubscription, isOutboundEnabled)
     * land in model properties without the prefix.
     */
    fun domainToEntity2(accountData: AccountData): AccountDataModel {
        Timber.d("domainToEntity() ${currentThreadLabel()}")
        // A new model is created on each call and nothing is merged from an existing one, so any
        // model field not assigned below keeps whatever default AccountDataModel gives it.
        val accountDataModel = AccountDataModel()
        accountDataModel.id = accountData!!.id
        accountDataModel.firstName = accountData!!.firstName
        accountDataModel.lastName = accountData!!.lastName
        accountDataModel.customerId = accountData!!.customerId
        accountDataModel.authUserId = accountData!!.authUserId
        accountDataModel.type = accountData!!.type
        accountDataModel.serialNumber = accountData!!.serialNumber
        accountDataModel.info = accountData!!.info
        accountDataModel.deviceID = accountData!!.deviceID
        accountDataModel.extension = accountData!!.extension
        accountDataModel.did = accountData!!.did
        accountDataModel.mac = accountData!!.mac
        accountDataModel.defaultPort = accountData!!.defaultPort
        accountDataModel.networkCallLogsPassword = accountData!!.networkCallLogsPassword
        accountDataModel.networkContactPassword = accountData!!.networkContactPassword
        accountDataModel.callLogsUploadDelayTimeout = accountData!!.callLogsUploadDelayTimeout
        accountDataModel.contactUploadDelayTimeout = accountData!!.contactUploadDelayTimeout
        accountDataModel.token = accountData!!.token

        // Roles are stored as lower-case enum names
        accountDataModel.roles = RealmList<String>().apply {
            // Example: a role constant SOME_ROLE is stored as "some_role". Locale.ROOT makes the
            // lower-casing the same on every device locale, so entityToDomain2 can restore the
            // exact constant name by upper-casing. A new RealmList is built on each call, so
            // earlier roles are replaced rather than added to.
            addAll(accountData!!.roles.map { it.name.lowercase(Locale.ROOT) })
        }
        accountDataModel.token = accountData!!.token
        accountDataModel.number = accountData!!.number

        // The remaining assignments are direct copies with no conversion, so each AccountData
        // property and its AccountDataModel counterpart must have compatible types.
        accountDataModel.profileReactivateTimeout = accountData!!.profileReactivateTimeout
        accountDataModel.dialPlan = accountData!!.dialPlan
        accountDataModel.purchaseProductLink = accountData!!.purchaseProductLink
        accountDataModel.showRatesLink = accountData!!.showRatesLink
        accountDataModel.supportLink = accountData!!.supportLink
        accountDataModel.resetPasswordLink = accountData!!.resetPasswordLink
        accountDataModel.termOfServiceLink = accountData!!.termOfServiceLink
        accountDataModel.enableFeaturesBits = accountData!!.enableFeaturesBits
        accountDataModel.iapEnabled = accountData!!.iapEnabled
        accountDataModel.callLogsUploadRetryTimeout = accountData!!.callLogsUploadRetryTimeout
        accountDataModel.contactUploadRetryTimeout = accountData!!.contactUploadRetryTimeout
        accountDataModel.subExpired = accountData!!.isSubExpired
        accountDataModel.iapNotifyURL = accountData!!.iapNotifyURL
        accountDataModel.iapNativeEnabled = accountData!!.iapNativeEnabled
        accountDataModel.iapNativeVersion = accountData!!.iapNativeVersion
        accountDataModel.iapNativeProductsURL = accountData!!.iapNativeProductsURL
        accountDataModel.iapNativePurchaseURL = accountData!!.iapNativePurchaseURL
        accountDataModel.iapNotifyURLV3 = accountData!!.iapNotifyURLV3
        accountDataModel.iapPurchaseURLV3 = accountData!!.iapPurchaseURLV3
        accountDataModel.subValidityPeriod = accountData!!.subValidityPeriod
        accountDataModel.displaySubsInfo = accountData!!.displaySubsInfo
        accountDataModel.subscriptionDisplayName = accountData!!.subscriptionDisplayName
        accountDataModel.subscriptionPrice = accountData!!.subscriptionPrice
        accountDataModel.accountID = accountData!!.accountID
        accountDataModel.standalone = accountData!!.isStandalone
        accountDataModel.subscriptionType = accountData!!.subscriptionType
        accountDataModel.subscriptionProductCode = accountData!!.subscriptionProductCode
        accountDataModel.smsState = accountData!!.smsState
        accountDataModel.subDaysRemaining = accountData!!.subDaysRemaining
        accountDataModel.legacyStandaloneInGracePeriod = accountData!!.legacyStandaloneInGracePeriod
        accountDataModel.legacyStandalonePastGracePeriod = accountData!!.legacyStandalonePastGracePeriod
        accountDataModel.legacyUpgradeNumberSelection = accountData!!.legacyUpgradeNumberSelection
        accountDataModel.accountUpgradeInProgress = accountData!!.accountUpgradeInProgress
        accountDataModel.autoRenewSubscription = accountData!!.isAutoRenewSubscription
        accountDataModel.firstName911 = accountData!!.firstName911
        accountDataModel.lastName911 = accountData!!.lastName911
        accountDataModel.address = accountData!!.address
        accountDataModel.status = accountData!!.status
        accountDataModel.accountSiteURL = accountData!!.accountSiteURL
        accountDataModel.phoneNumberCountry = accountData!!.phoneNumberCountry
        accountDataModel.outboundEnabled = accountData!!.isOutboundEnabled
        accountDataModel.waitSeconds = accountData!!.waitSeconds
        accountDataModel.shouldBuy = accountData!!.shouldBuy
        accountDataModel.productId = accountData!!.productId
        accountDataModel.renewal = accountData!!.renewal
        accountDataModel.validTill = accountData!!.validTill
        return accountDataModel
    }

    /**
     * Rebuilds AccountData through its positional constructor. The argument order must follow that
     * constructor's parameter list, not the order used in domainToEntity2: here roles follows
     * defaultPort, and profileReactivateTimeout comes before callLogsUploadDelayTimeout. If two
     * neighbouring arguments of the same type were swapped, the code would still compile and the
     * values would be silently exchanged.
     */
    fun entityToDomain2(accountDataEntity: AccountDataModel): AccountData {
        Timber.d("### entityToDomain() ${currentThreadLabel()}")
        // Each stored role is upper-cased, so "some_role" becomes SOME_ROLE, and then looked up
        // with UserRole.valueOf. That call throws IllegalArgumentException for any string that
        // names no constant, so a renamed or removed UserRole makes loading a stored account fail.
        return AccountData(
                accountDataEntity.id,
                accountDataEntity.firstName,
                accountDataEntity.lastName,
                accountDataEntity.customerId,
                accountDataEntity.authUserId,
                accountDataEntity.type,
                accountDataEntity.serialNumber,
                accountDataEntity.info,
                accountDataEntity.deviceID,
                accountDataEntity.extension,
                accountDataEntity.did,
                accountDataEntity.mac,
                accountDataEntity.defaultPort,
                accountDataEntity.roles.map { UserRole.valueOf(it.uppercase(Locale.US)) },
                accountDataEntity.networkCallLogsPassword,
                accountDataEntity.profileReactivateTimeout,
                accountDataEntity.callLogsUploadDelayTimeout,
                accountDataEntity.token,
                accountDataEntity.contactUploadDelayTimeout,
                accountDataEntity.networkContactPassword,
                accountDataEntity.number,
                accountDataEntity.dialPlan,
                accountDataEntity.purchaseProductLink,
                accountDataEntity.showRatesLink,
                accountDataEntity.supportLink,
                accountDataEntity.resetPasswordLink,
                accountDataEntity.termOfServiceLink,
                accountDataEntity.enableFeaturesBits,
                accountDataEntity.iapEnabled,
                accountDataEntity.callLogsUploadRetryTimeout,
                accountDataEntity.contactUploadRetryTimeout,
                accountDataEntity.subExpired,
                accountDataEntity.iapNotifyURL,
                accountDataEntity.iapNativeEnabled,
                accountDataEntity.iapNativeVersion,
                accountDataEntity.iapNativeProductsURL,
                accountDataEntity.iapNativePurchaseURL,
                accountDataEntity.iapNotifyURLV3,
                accountDataEntity.iapPurchaseURLV3,
                accountDataEntity.subValidityPeriod,
                accountDataEntity.displaySubsInfo,
                accountDataEntity.subscriptionDisplayName,
                accountDataEntity.subscriptionPrice,
                accountDataEntity.accountID,
                accountDataEntity.standalone,
                accountDataEntity.subscriptionType,
                accountDataEntity.subscriptionProductCode,
                accountDataEntity.smsState,
                accountDataEntity.subDaysRemaining,
                accountDataEntity.legacyStandaloneInGracePeriod,
                accountDataEntity.legacyStandalonePastGracePeriod,
                accountDataEntity.legacyUpgradeNumberSelection,
                accountDataEntity.accountUpgradeInProgress,
                accountDataEntity.autoRenewSubscription,
                accountDataEntity.firstName911,
                accountDataEntity.lastName911,
                accountDataEntity.address,
                accountDataEntity.status,
                accountDataEntity.accountSiteURL,
                accountDataEntity.phoneNumberCountry,
                accountDataEntity.outboundEnabled,
                accountDataEntity.waitSeconds,
                accountDataEntity.shouldBuy,
                accountDataEntity.productId,
                accountDataEntity.renewal,
                accountDataEntity.validTill
        )
    }

    /**
     * Copies the four number fields into a new NumbersInfoModel. numbersInfoToDomain reverses
     * this, so a field added here must be added there too.
     */
    fun numbersInfoToEntity(numbersInfo: NumbersInfo): NumbersInfoModel {
        return NumbersInfoModel().apply {
            isPremium = numbersInfo.isPremium
            isExpired = numbersInfo.isExpired
            identity = numbersInfo.identity
            expiry = numbersInfo.expiry
        }
    }

    /**
     * Applies the same one-to-one copy to the eight subscription fields. subscriptionsInfoToDomain
     * is its reverse and must stay in step with it.
     */
    fun subscriptionsInfoToEntity(subscriptionsInfo: SubscriptionsInfo): SubscriptionsInfoModel {
        return SubscriptionsInfoModel().apply {
            isExpired = subscriptionsInfo.isExpired
            identity = subscriptionsInfo.identity
            osMachineName = subscriptionsInfo.osMachineName
            ippBalance = subscriptionsInfo.ippBalance
            validity = subscriptionsInfo.validity
            token = subscriptionsInfo.token
            isStandAlone = subscriptionsInfo.isStandAlone
            isSAAReactivatedAtStore = subscriptionsInfo.isSAAReactivatedAtStore
        }
    }

    /**
     * The fields are passed positionally in the order isPremium, isExpired, identity, expiry,
     * which must match the NumbersInfo constructor.
     */
    fun numbersInfoToDomain(numbersInfoModel: NumbersInfoModel): NumbersInfo {
        return NumbersInfo(
                numbersInfoModel.isPremium,
                numbersInfoModel.isExpired,
                numbersInfoModel.identity,
                numbersInfoModel.expiry
        )
    }

    /**
     * Passes the eight fields positionally, so their order must match the SubscriptionsInfo
     * constructor's parameter list.
     */
    fun subscriptionsInfoToDomain(subscriptionsInfoModel: SubscriptionsInfoModel): SubscriptionsInfo {
        return SubscriptionsInfo(
                subscriptionsInfoModel.isExpired,
                subscriptionsInfoModel.identity,
                subscriptionsInfoModel.osMachineName,
                subscriptionsInfoModel.ippBalance,
                subscriptionsInfoModel.validity,
                subscriptionsInfoModel.token,
                subscriptionsInfoModel.isStandAlone,
                subscriptionsInfoModel.isSAAReactivatedAtStore
        )
    }
}
