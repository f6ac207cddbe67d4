/*
 * Mutable holder for blocked-number items, with a flag, an index and a size that start at false
 * and zero.
 */
package app.sip

import app.contacts.BlockedNumber

class SearchState {
    var items: List<BlockedNumber>? = null
    var flag: Boolean = false
    var index: Int = 0
    var size: Int = 0
}
