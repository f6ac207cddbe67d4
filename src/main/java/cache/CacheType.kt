/*
 * Lists three caching strategies; getDefault always returns HASH_MAP.
 */
package cache

enum class CacheType {
    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;

    companion object {
        private val DEFAULT = HASH_MAP

        fun getDefault() = DEFAULT
    }
}
