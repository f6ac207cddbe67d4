/*
 * Presents a Map as a kotlinx ImmutableMap by forwarding reads to it and wrapping its keys, values
 * and entries in immutable views. Size, lookups, equality, hashing and text all come from the
 * passed map itself.
 */
package collections

import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableSet

internal class ImmutableMapWrapper<K, out V>(impl: Map<K, V>) : ImmutableMap<K, V>, Map<K, V> {

    private val delegate: Map<K, V>
    override val keys: ImmutableSet<K>
    override val values: ImmutableCollection<V>
    override val entries: ImmutableSet<Map.Entry<K, V>>
    /**
     * Computed on each read, so it follows the delegate's current size.
     */
    override val size: Int
        get() = delegate.size

    /**
     * The three views are built once here from the delegate's collections.
     */
    init {
        delegate = impl
        keys = ImmutableSetWrapper(delegate.keys)
        values = ImmutableCollectionWrapper(delegate.values)
        entries = ImmutableSetWrapper(delegate.entries)

    }

    /**
     * Delegating equality and hash makes this equal to any map with the same entries.
     */
    override fun equals(other: Any?): Boolean = delegate.equals(other)

    override fun hashCode(): Int = delegate.hashCode()

    override fun toString(): String = delegate.toString()

    override fun isEmpty(): Boolean = delegate.isEmpty()

    override fun containsKey(key: K): Boolean = delegate.containsKey(key)

    override fun containsValue(value: @UnsafeVariance V): Boolean = delegate.containsValue(value)

    override operator fun get(key: K): V? = delegate[key]
}
