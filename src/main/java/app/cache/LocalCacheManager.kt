package app.cache

/** The same class under the name LocalCacheFactory imports. */
typealias LocalCacheManager = localcache.LocalCacheManager
