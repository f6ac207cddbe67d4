/*
 * Mutable purchase outcome whose text fields all start empty, though purchaseID may also be set to
 * null.
 */
package app.sip

class PurchaseResult {
    var result: String = ""
    var responseId: String = ""
    var productID: String = ""
    var orderID: String = ""

    var purchaseID: String? = ""
    override fun toString(): String {
        return "PurchaseResult(result=$result, responseId='$responseId', productID='$productID', orderID=$orderID, purchaseID=$purchaseID)"
    }
}
