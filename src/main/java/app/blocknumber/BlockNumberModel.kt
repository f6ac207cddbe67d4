/*
 * Mutable holder pairing a number string with an option string.
 */
package app.blocknumber

open class BlockNumberModel {
    var number: String = ""
    var option: String = ""

    override fun toString(): String {
        return "BlockNumberModel(number='$number', option='$option')"
    }
}
