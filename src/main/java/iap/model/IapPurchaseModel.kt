/*
 * Holds a purchase's product ID, purchase ID and price in mutable fields that default to empty or
 * zero.
 */
package iap.model

class IapPurchaseModel(
    var productID:String = "",
    var purchaseID:String = "",
    var price:Double = 0.0) {
    /**
     * Prints all three fields on one line.
     */
    override fun toString(): String {
        return "IapProductsListModel( " +
                "productID = $productID, " +
                "price = $price, " +
                "purchaseID = $purchaseID)"
    }
}
