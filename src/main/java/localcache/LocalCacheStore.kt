package localcache

import api.BlockedUserStore

/**
 * Registered by the module definitions beside the user-database use cases, over the same store.
 * Nothing calls it yet, so it has no members.
 */
class LocalCacheStore(private val databaseManager: BlockedUserStore)
