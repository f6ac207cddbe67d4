package calls

/** The same class under the name CallStateStoreFactory imports. */
typealias CallStateStore = callstate.CallStateStore
