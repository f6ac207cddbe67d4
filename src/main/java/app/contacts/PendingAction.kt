/*
 * Pairs a label with an action, which defaults to no action.
 */
package app.contacts

class PendingAction {

    var label: String = ""
    var action: Action = Action.NO_ACTION

    enum class Action {
        ADD,
        DELETE,
        NO_ACTION
    }
}
