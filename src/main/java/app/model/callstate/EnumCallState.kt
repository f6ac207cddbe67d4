package app.model.callstate

/** The stored call state is the seven-entry app.callsetup.CallState. */
typealias EnumCallState = app.callsetup.CallState
