package app.api.model

/**
 * The SIP configuration as the REST backend sends it; SipConfigurationMapper turns it into the
 * stored and domain forms. The app reads no field of it yet.
 */
class SipConfigurationApi
