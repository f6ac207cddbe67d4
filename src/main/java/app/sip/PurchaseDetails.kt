/*
 * Mutable purchase details with a state, an error code, a receipt and identifiers; purchaseID and
 * purchaseToken may be null but start empty.
 */
package app.sip

class PurchaseDetails {
    /**
     * Both integer fields stay at 0 until a caller sets them.
     */
    var purchaseState: Int = 0
    var error: Int = 0
    var receipt: String = ""
    var productID: String = ""
    var orderID: String = ""
    var purchaseID: String? = ""
    var purchaseToken: String? = ""
    var isDeveloperPayloadAvailable: Boolean = false

    override fun toString(): String {
        return "PurchaseResult(error=$error, receipt='$receipt', productID='$productID', orderID=$orderID, purchaseID=$purchaseID," +
                " isDeveloperPayloadAvailable=$isDeveloperPayloadAvailable, purchaseToken=$purchaseToken)"
    }
}
