/*
 * Abstract keyed extras holder with a mutable map; Empty returns null for every key.
 */
package app.viewmodel.factory

abstract class ViewModelExtras {

    val values: MutableMap<Key<*>, Any?> = mutableMapOf<Key<*>, Any?>()

    abstract fun <T> get(key: Key<T>): T?

    interface Key<T>

    object Empty : ViewModelExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
