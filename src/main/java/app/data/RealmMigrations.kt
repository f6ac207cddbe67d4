/*
 * Upgrades an on-device Realm schema from the version it was saved at to the newest layout.
 * migrate starts one above oldVersion and walks a chain of if-blocks, each keyed to the version it
 * produces; a block edits the DynamicRealm's schema and then raises version, so the next block's
 * test passes and the steps run in ascending order within one call. For example, oldVersion 5
 * starts at 6 and runs blocks 6 through 22. addUrlsField is called only from block 2 to move row
 * data, and equals and hashCode make any two instances compare equal.
 */
package app.data

import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmList
import io.realm.RealmMigration

import java.util.Date

import timber.log.Timber

class RealmMigrations : RealmMigration {

    /**
     * newVersion is only logged; how far the chain goes is fixed by the blocks themselves, so a
     * database at oldVersion 21 runs only block 22, and one at 22 or above matches no block and is
     * left unchanged.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Timber.d(" MJB: from $oldVersion to $newVersion")
        // All steps edit this one schema object in place; a class fetched with get or made with
        // create is visible to every later block in the same call.
        val schema = realm.schema
        // Each step upgrades by one version and then falls through to the next step.
        var version = oldVersion + 1

        // Block 1 makes no schema change; it only advances version so that a database saved at
        // version 0 continues into block 2.
        if (version == 1L) {
            Timber.d(" MJB: version 1L")
            version++
        }

        if (version == 2L) {
            Timber.d(" MJB: version 2L")

            // Every addField in this group goes through ?., so if AccountDataModel is absent from
            // the schema, all twelve fields are skipped without an error.
            val accountSchema = schema.get("AccountDataModel")
            accountSchema?.addField("profileReactivateTimeout", Long::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("dialPlan", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("networkCallLogsPassword", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("networkContactPassword", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("callLogsUploadDelayTimeout", Int::class.java)
            accountSchema?.addField("contactUploadDelayTimeout", Int::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("purchaseProductLink", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("showRatesLink", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("supportLink", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("resetPasswordLink", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("termOfServiceLink", String::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("token", String::class.java, FieldAttribute.REQUIRED)

            val callLogSchema = schema.get("CallLogEntryModel")
            callLogSchema?.addField("acceptTime", Date::class.java, FieldAttribute.REQUIRED)
            // renameField keeps each row's stored value under the new name, so existing call dates
            // become startTime values rather than being lost.
            callLogSchema?.renameField("date", "startTime")

            val sipSchema = schema.get("SipConfigurationModel")
            // The two list fields are added before transform runs, because addUrlsField writes
            // into urls and would find no such field otherwise.
            sipSchema?.addRealmListField("urls", String::class.java)
            sipSchema?.addRealmListField("tryNextServerCodes", Int::class.java)
            // transform calls addUrlsField once per stored SipConfigurationModel row, copying its
            // url into the new list; it must come before removeField below, since after that there
            // is no url left to read.
            sipSchema?.transform { addUrlsField(it) }
            sipSchema?.removeField("url")

            // create returns the new class so its fields can be chained; id is both the primary
            // key and required, and unheardNumber is a plain Int.
            schema.create("UnheardVoicemailModel")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("unheardNumber", Int::class.java)

            // Each of these lines looks the class up again, so a missing LastSurveyModel skips
            // each change separately; the removals come last, and the values in lastSurveyUTC and
            // callId are dropped, not copied into the new fields.
            schema.get("LastSurveyModel")?.addField("id", Long::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.addField("fiveStarRatingCounter", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.addField("lastRating", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.addField("lastRedirectionToStore", Long::class.java, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.addField("lastSurveyDate", Long::class.java, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.addField("redirectionToStoreCounter", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("LastSurveyModel")?.removeField("lastSurveyUTC")
            schema.get("LastSurveyModel")?.removeField("callId")
            version++
        }

        if (version == 3L) {
            Timber.d(" MJB: version 3L")

            // Block 3 adds four required String fields to ContactModel; comments is renamed to
            // notes later in block 6, so both steps apply when a database is upgraded from version
            // 2.
            val contactSchema = schema.get("ContactModel")
            contactSchema?.addField("dialString", String::class.java, FieldAttribute.REQUIRED)
            contactSchema?.addField("comments", String::class.java, FieldAttribute.REQUIRED)
            contactSchema?.addField("useAdvancedDialing", String::class.java, FieldAttribute.REQUIRED)
            contactSchema?.addField("numberType", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        // Like block 1, block 4 only advances version, letting a database saved at version 3 go on
        // to block 5 with no schema change.
        if (version == 4L) {
            Timber.d(" MJB: version 4L")
            version++
        }

        if (version == 5L) {
            Timber.d(" MJB: version 5L")

            // Block 5 adds eight required fields to SipConfigurationModel, mostly Int timers plus
            // String and Boolean settings; a missing class skips them all through ?.
            val sipSchema = schema.get("SipConfigurationModel")
            sipSchema?.addField("sipClientTransactionTimeoutOverride", Int::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipRegistrationExpiresDelta", Int::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipSessionTimerDefault", Int::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipSessionTimerRefresher", String::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipUnavailableDurationOnNoReply", Int::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipVoiceMailAddress", String::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("sipCallerId", String::class.java, FieldAttribute.REQUIRED)
            sipSchema?.addField("reprovOnFailue", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 6L) {
            Timber.d(" MJB: version 6L")

            // The rename acts on the comments field that block 3 adds and keeps its values.
            // EmptyModel gets a single required Int field named empty.
            schema.get("ContactModel")?.renameField("comments", "notes")
            schema.create("EmptyModel").addField("empty", Int::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 7L) {
            Timber.d(" MJB: version 7L")

            // PurchaseModel is keyed by a required String id, and all five of its fields are
            // Strings; block 7 also adds the required iapEnabled flag to AccountDataModel.
            schema.create("PurchaseModel")
                .addField("id", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
                .addField("productID", String::class.java, FieldAttribute.REQUIRED)
                .addField("purchaseID", String::class.java, FieldAttribute.REQUIRED)
                .addField("applicationUsername", String::class.java, FieldAttribute.REQUIRED)
                .addField("responseURL", String::class.java, FieldAttribute.REQUIRED)

            schema.get("AccountDataModel")?.addField("iapEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 8L) {
            Timber.d(" MJB: version 8L")

            val accountSchema = schema.get("AccountDataModel")
            // The two retry timeouts are of different types, Long for call logs and Int for
            // contacts, and the model classes that read them must match.
            accountSchema?.addField("callLogsUploadRetryTimeout", Long::class.java, FieldAttribute.REQUIRED)
            accountSchema?.addField("contactUploadRetryTimeout", Int::class.java, FieldAttribute.REQUIRED)

            // MessageIdFromSipModel is created with no primary key, so rows with the same
            // messageId and phoneNumber can both be stored.
            schema.create("MessageIdFromSipModel")
                .addField("messageId", String::class.java, FieldAttribute.REQUIRED)
                .addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 9L) {
            Timber.d(" MJB: version 9L")

            schema.get("SipConfigurationModel")?.addField("pushServerID", String::class.java, FieldAttribute.REQUIRED)
            // PurchaseDoneModel holds just one required String, purchaseToken, and likewise has no
            // primary key.
            schema.create("PurchaseDoneModel").addField("purchaseToken", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 10L) {
            // From block 10 on, steps log nothing, so the debug trail of version numbers ends at
            // block 9; each line here fetches AccountDataModel afresh, and the block also gives
            // call log entries a required declined flag.
            schema.get("AccountDataModel")?.addField("isSubExpired", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNotifyURL", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNativeEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNativeVersion", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNativeProductsURL", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNativePurchaseURL", String::class.java, FieldAttribute.REQUIRED)
            schema.get("CallLogEntryModel")?.addField("declined", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 11L) {
            schema.get("AccountDataModel")?.addField("subValidityPeriod", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("displaySubsInfo", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapNotifyURLV3", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("iapPurchaseURLV3", String::class.java, FieldAttribute.REQUIRED)
            // Here ?. is applied to the result of schema.create, so a null result skips all six field
            // additions.
            val subscriptionsSchema = schema.create("SubscriptionsInfoModel")
            subscriptionsSchema?.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
            subscriptionsSchema?.addField("identity", String::class.java, FieldAttribute.REQUIRED)
            subscriptionsSchema?.addField("osMachineName", String::class.java, FieldAttribute.REQUIRED)
            subscriptionsSchema?.addField("ippBalance", Double::class.java, FieldAttribute.REQUIRED)
            subscriptionsSchema?.addField("validity", String::class.java, FieldAttribute.REQUIRED)
            subscriptionsSchema?.addField("token", String::class.java, FieldAttribute.REQUIRED)
            // NumbersInfoModel shares isExpired and identity with SubscriptionsInfoModel but is a
            // separate class, and neither has a primary key.
            val numbersSchema = schema.create("NumbersInfoModel")
            numbersSchema?.addField("isPremium", Boolean::class.java, FieldAttribute.REQUIRED)
            numbersSchema?.addField("isExpired", Boolean::class.java, FieldAttribute.REQUIRED)
            numbersSchema?.addField("identity", String::class.java, FieldAttribute.REQUIRED)
            numbersSchema?.addField("expiry", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 12L) {
            // This get finds SubscriptionsInfoModel only because block 11 created it, either
            // earlier in this same call or in an earlier migration run.
            schema.get("SubscriptionsInfoModel")?.addField("isStandAlone", Boolean::class.java, FieldAttribute.REQUIRED)
            val signUpSchema = schema.create("SignUpDataModel")
            // SignUpDataModel is keyed by emailId, so at most one sign-up row per email address
            // can exist.
            signUpSchema?.addField("emailId", String::class.java, FieldAttribute.PRIMARY_KEY, FieldAttribute.REQUIRED)
            signUpSchema?.addField("password", String::class.java, FieldAttribute.REQUIRED)
            signUpSchema?.addField("accountId", String::class.java, FieldAttribute.REQUIRED)
            signUpSchema?.addField("phoneNumber", String::class.java, FieldAttribute.REQUIRED)
            signUpSchema?.addField("legacySubUpgrade", Boolean::class.java, FieldAttribute.REQUIRED)
            // Block 12 also adds twelve required fields to AccountDataModel, each through its own
            // get lookup.
            schema.get("AccountDataModel")?.addField("smsState", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("subscriptionDisplayName", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("subscriptionPrice", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("accountID", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("isStandalone", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("subscriptionType", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("subscriptionProductCode", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("subDaysRemaining", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("legacyStandaloneInGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("legacyStandalonePastGracePeriod", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("legacyUpgradeNumberSelection", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("accountUpgradeInProgress", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 13L) {
            // Blocks 13 to 21 are small steps that add fields to classes created earlier; a class
            // absent from the schema skips only the line that names it.
            schema.get("CallLogEntryModel")?.addField("shakenResult", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 14L) {
            schema.get("AccountDataModel")?.addField("isAutoRenewSubscription", Boolean::class.java, FieldAttribute.REQUIRED)
            // SignUpDataModel exists only from block 12 onward, so this step depends on that block
            // having run.
            schema.get("SignUpDataModel")?.addField("isRepurchase", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 15L) {
            // blocked is stored as a String, not as a Boolean like the declined field from block
            // 10.
            schema.get("CallLogEntryModel")?.addField("blocked", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 16L) {
            // Block 16 adds seven required String and Boolean fields to AccountDataModel in one
            // step.
            schema.get("AccountDataModel")?.addField("firstName911", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("lastName911", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("address", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("status", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("accountSiteURL", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("phoneNumberCountry", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("isOutboundEnabled", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 17L) {
            // Like block 12, this depends on SubscriptionsInfoModel having been created by block
            // 11.
            schema.get("SubscriptionsInfoModel")?.addField("isSAAReactivatedAtStore", Boolean::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 18L) {
            // xrtp is a String and duration an Int, both required on every call log row.
            schema.get("CallLogEntryModel")?.addField("xrtp", String::class.java, FieldAttribute.REQUIRED)
            schema.get("CallLogEntryModel")?.addField("duration", Int::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 19L) {
            schema.get("AccountDataModel")?.addField("enableFeaturesBits", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 20L) {
            schema.get("CallLogEntryModel")?.addField("codecs", String::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 21L) {
            schema.get("CallLogEntryModel")?.addField("releaseCode", String::class.java, FieldAttribute.REQUIRED)
            schema.get("CallLogEntryModel")?.addField("nIPCount", Int::class.java, FieldAttribute.REQUIRED)
            version++
        }

        if (version == 22L) {
            // Block 22 is the last step and leaves version at 22 without incrementing; a block
            // added after it runs only if this one raises version first.
            schema.get("AccountDataModel")?.addField("waitSeconds", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("shouldBuy", Int::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("productId", String::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("renewal", Boolean::class.java, FieldAttribute.REQUIRED)
            schema.get("AccountDataModel")?.addField("validTill", String::class.java, FieldAttribute.REQUIRED)
            schema.get("SignUpDataModel")?.addField("isCanadianSmsPurchase", Boolean::class.java, FieldAttribute.REQUIRED)
        }
    }

    // Copies the old "url" value into the new "urls" list.
    private fun addUrlsField(realmObject: DynamicRealmObject) {
        // A RealmList built from one element gives each row a one-item urls list holding its
        // former url string, and setList replaces the list stored in urls.
        realmObject.setList("urls", RealmList(
                realmObject.getString("url")
        ))
    }

    /**
     * Equality depends only on the class: any two RealmMigrations instances are equal, and an
     * object of any other class is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (RealmMigrations::class.java != other?.javaClass) return false
        return true
    }

    /**
     * Returns the class's hash so every instance shares one value, consistent with equals treating
     * all instances as equal.
     */
    override fun hashCode(): Int {
        return RealmMigrations::class.java.hashCode()
    }
}
