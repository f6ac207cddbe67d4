package model

/** A call-log entry as the call-log repository returns it: app.sip.CallLogEntry. */
typealias CallLog = app.sip.CallLogEntry
