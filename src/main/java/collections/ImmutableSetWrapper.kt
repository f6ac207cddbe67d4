/*
 * Marks a wrapped Set as an ImmutableSet, adding no members beyond ImmutableCollectionWrapper.
 */
package collections

import kotlinx.collections.immutable.ImmutableSet

internal class ImmutableSetWrapper<out E>(impl: Set<E>) : ImmutableCollectionWrapper<E>(impl), ImmutableSet<E>
