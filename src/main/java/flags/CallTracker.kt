package flags

/**
 * Cancels the app's scheduled background work (WorkPruner runs it on sign-out and cache reset).
 */
interface CallTracker {
    fun run()
}
