package model

/** SIP registration state as the service reports it: app.sip.RegistrationStatus. */
typealias RegistrationState = app.sip.RegistrationStatus
