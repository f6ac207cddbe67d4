package app.api.model

/**
 * The SIP configuration as a provisioning API would return it. No endpoint delivers one here: the
 * configuration comes from SipDefaults (app.callsetup.SipConfigRepository), and the mapper's api
 * conversions are not implemented.
 */
class SipConfigurationApi
