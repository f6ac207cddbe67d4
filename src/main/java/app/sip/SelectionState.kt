package app.sip

class SelectionState {
    // if smth selected
    var selected = false
    var firstIndex: Int? = 0
    /**
     * lastIndex copies firstIndex only at construction; later changes don't carry over.
     */
    var lastIndex: Int? = firstIndex
}
