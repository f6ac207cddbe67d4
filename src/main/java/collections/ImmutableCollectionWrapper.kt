package collections

import kotlinx.collections.immutable.ImmutableCollection

/**
 * Read-only view over impl with no copy, so later changes to impl show through; the base that
 * ImmutableSetWrapper extends and the value view of ImmutableMapWrapper.
 */
internal open class ImmutableCollectionWrapper<out E>(private val impl: Collection<E>) : ImmutableCollection<E>, Collection<E> by impl {

    /**
     * Equality and hash delegate, so a set view equals any set with the same elements.
     */
    override fun equals(other: Any?): Boolean = impl.equals(other)

    override fun hashCode(): Int = impl.hashCode()

    override fun toString(): String = impl.toString()
}
