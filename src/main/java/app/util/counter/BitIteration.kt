package app.util.counter

/**
 * Calls [body] for each set bit of this value, lowest first, with the bit and its running index.
 */
inline fun Int.forEachSetBit(body: (Int, Int) -> Unit) {
    var cpy = this
    var index = 0
    while (cpy != 0) {
        // Example: 0b1010 calls body(2, 0), then body(8, 1).
        val lowestBit = Integer.lowestOneBit(cpy)
        body(lowestBit, index)
        index++
        cpy = cpy xor lowestBit
    }
}
