package localcache

import api.CallForwardingApi

/**
 * Built by the module definitions from the call-forwarding service (LocalCacheFactory passes it).
 * Nothing calls it yet, so it has no members.
 */
class LocalCacheManager(private val callForwardingApi: CallForwardingApi)
