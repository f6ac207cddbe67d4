package app.api.model

/**
 * The SIP configuration in its API form. The mappers take it as a type only; no API call
 * delivers it yet (SipConfigurationMapperImpl.apiToModel/apiToDomain are not implemented).
 */
class SipConfigurationApi
