/*
 * Declares conversions among the API SipConfigurationApi, the domain SipConfiguration and the
 * stored CachedRecord (imported as UserPreferencesRecord), and binds ModelMapper's three
 * operations to them.
 */
package app.mapper2

import app.api.model.SipConfigurationApi
import app.data.ModelMapper
import app.data.realm.CachedRecord as UserPreferencesRecord
import app.sip.SipConfiguration

interface SipConfigurationMapper: ModelMapper<SipConfigurationApi, SipConfiguration, UserPreferencesRecord> {

    fun apiToModel(sipConfigurationApi: SipConfigurationApi): UserPreferencesRecord
    fun modelToDomain(sipConfigurationModel: UserPreferencesRecord): SipConfiguration
    fun domainToModel(sipConfiguration: SipConfiguration): UserPreferencesRecord
    fun apiToDomain(sipConfigurationApi: SipConfigurationApi): SipConfiguration

    override fun toDomain(remote: SipConfigurationApi): SipConfiguration = apiToDomain(remote)
    override fun toData(remote: SipConfigurationApi): UserPreferencesRecord = apiToModel(remote)
    override fun fromData(model: UserPreferencesRecord): SipConfiguration = modelToDomain(model)

}
