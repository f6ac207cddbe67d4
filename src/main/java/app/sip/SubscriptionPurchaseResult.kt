/*
 * Mutable purchase outcome: error code, receipt, product, order and purchase IDs, and payload.
 */
package app.sip

class SubscriptionPurchaseResult {
    var error: Int = 0
    var receipt: String = ""
    var productID: String=""
    var orderID: String=""
    var purchaseID: String?=""
    var developerPayload: String? = ""
    var isDeveloperPayloadAvailable : Boolean = false
    /**
     * toString leaves out developerPayload, printing only whether it is available.
     */
    override fun toString(): String {
        return "SubscriptionPurchaseResult(error=$error, receipt='$receipt', productID='$productID', orderID=$orderID, purchaseID=$purchaseID, isDeveloperPayloadAvailable=$isDeveloperPayloadAvailable)"
    }
}
