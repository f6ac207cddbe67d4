package app.mapper2

import app.api.model.SipConfigurationApi
import app.data.ModelMapper
import app.model.sipconfig.UserPreferencesRecord
import app.sip.SipConfiguration

/**
 * Converts SIP settings between the API type, the stored UserPreferencesRecord and the domain
 * SipConfiguration.
 */
interface SipConfigurationMapper: ModelMapper<SipConfigurationApi, SipConfiguration, UserPreferencesRecord> {

    fun apiToModel(sipConfigurationApi: SipConfigurationApi): UserPreferencesRecord
    fun modelToDomain(sipConfigurationModel: UserPreferencesRecord): SipConfiguration
    fun domainToModel(sipConfiguration: SipConfiguration): UserPreferencesRecord
    fun apiToDomain(sipConfigurationApi: SipConfigurationApi): SipConfiguration

}
