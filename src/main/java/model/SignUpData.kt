package model

/** The sign-up details that the phone-number selection screen takes: app.sip.SignUpParams. */
typealias SignUpData = app.sip.SignUpParams
