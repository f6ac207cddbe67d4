/*
 * Copies SIP settings field by field between the domain SipConfiguration and a CachedRecord, using
 * the record's generically named fields as storage slots. modelToDomain and domainToModel mirror
 * each other, with each domain field paired with one record field; for example, minPort is stored
 * in position and maxPort in retryCount. Both methods must change together when a field is added,
 * or values will be lost on the round trip.
 */
package app.mapper2

import app.api.model.SipConfigurationApi
import app.data.realm.CachedRecord as UserPreferencesRecord
import app.sip.SipConfiguration

class SipConfigurationMapperImpl : SipConfigurationMapper {

    override fun apiToModel(sipConfigurationApi: SipConfigurationApi): UserPreferencesRecord {
        return TODO("not implemented")
    }

    /**
     * Starts from a fresh SipConfiguration. The list fields headers, url and tryNextServerCodes
     * are filled with add, while each scalar field is overwritten from its paired record field.
     */
    override fun modelToDomain(sipConfigurationModel: UserPreferencesRecord): SipConfiguration {
        val sipConfig = SipConfiguration()
        for (s in sipConfigurationModel.images)
            sipConfig.headers.add(s)
        for (s in sipConfigurationModel.links)
            sipConfig.url.add(s)
        sipConfig.sipDomain = sipConfigurationModel.title
        sipConfig.credentialsRealm = sipConfigurationModel.sign
        sipConfig.credentialsScheme = sipConfigurationModel.subtitle
        sipConfig.minPort = sipConfigurationModel.position
        sipConfig.maxPort = sipConfigurationModel.retryCount
        sipConfig.sipClientTransactionTimeoutOverride = sipConfigurationModel.pageIndex
        sipConfig.sipRegistrationExpiresDelta = sipConfigurationModel.pageSize
        sipConfig.sipSessionTimerDefault = sipConfigurationModel.durationMs
        sipConfig.sipSessionTimerRefresher = sipConfigurationModel.notes

        sipConfig.sipUnavailableDurationOnNoReply = sipConfigurationModel.rating
        sipConfig.sipVoiceMailAddress = sipConfigurationModel.summary
        sipConfig.sipCallerId = sipConfigurationModel.extra
        // Null entries in scores are dropped, so scores [1, null, 2] give tryNextServerCodes [1,
        // 2].
        for (integer in sipConfigurationModel.scores.filterNotNull())
            sipConfig.tryNextServerCodes.add(integer)
        sipConfig.reprovOnFailue = sipConfigurationModel.favorite
        sipConfig.pushServerID = sipConfigurationModel.comment
        return sipConfig
    }

    /**
     * Builds a new record and writes each domain value into the same record field that
     * modelToDomain reads it from; list values are appended to the record's lists.
     */
    override fun domainToModel(sipConfiguration: SipConfiguration): UserPreferencesRecord {

        val model = UserPreferencesRecord()
        model.images.addAll(sipConfiguration.headers)
        for (s in sipConfiguration.url)
            model.links.add(s)

        model.title = sipConfiguration.sipDomain
        model.sign = sipConfiguration.credentialsRealm
        model.subtitle = sipConfiguration.credentialsScheme
        model.position = sipConfiguration.minPort
        model.retryCount = sipConfiguration.maxPort
        model.pageIndex = sipConfiguration.sipClientTransactionTimeoutOverride
        model.pageSize = sipConfiguration.sipRegistrationExpiresDelta
        model.durationMs = sipConfiguration.sipSessionTimerDefault
        model.notes = sipConfiguration.sipSessionTimerRefresher

        model.rating = sipConfiguration.sipUnavailableDurationOnNoReply
        model.summary = sipConfiguration.sipVoiceMailAddress
        model.extra = sipConfiguration.sipCallerId
        for (integer in sipConfiguration.tryNextServerCodes)
            model.scores.add(integer)
        model.favorite = sipConfiguration.reprovOnFailue
        model.comment = sipConfiguration.pushServerID
        return model
    }



    override fun apiToDomain(sipConfigurationApi: SipConfigurationApi): SipConfiguration {
        return TODO("not implemented")
    }

}
