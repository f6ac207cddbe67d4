package callstate

import api.Enticement

/**
 * Built by the module definitions from the entice store (CallStateStoreFactory passes the
 * Enticement binding). Nothing calls it yet, so it has no members.
 */
class CallStateStore(private val enticement: Enticement)
