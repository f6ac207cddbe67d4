package app.model.sipconfig

/**
 * The stored SIP configuration record: SipConfigurationRepository keeps it as app.data.realm.CachedRecord.
 */
typealias UserPreferencesRecord = app.data.realm.CachedRecord
