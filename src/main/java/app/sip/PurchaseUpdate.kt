/*
 * Purchase status message with an optional cause and issue text; toString prints only the message
 * and issue.
 */
package app.sip

data class PurchaseUpdate (
    var statusMsg: String = "",
    var throwable: Throwable? = null,
    var issueDescription: String? = null
) {
    override fun toString(): String {
        return "PurchaseUpdate(statusMsg = $statusMsg" +
                " issueDescription = $issueDescription)"
    }
}
