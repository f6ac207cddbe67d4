/*
 * Wraps a mutable Int count: invoke() reads it, invoke(a) overwrites it, and += adds to it.
 */
package app.util.counter

data class DeltaCounter(private var count: Int = 0) {

    var value: Int
        private set(value) { count = value }
        get() = count

    inline operator fun invoke(): Int = value
    operator fun plusAssign(that: Int) {count += that}
    operator fun invoke(a: Int) { this.count = a }
}
