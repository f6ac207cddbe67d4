/*
 * Holds one in-app purchase product: its ids, a Double price, a display name and whether it is
 * already purchased along with its token.
 */
package app.sip

/**
 * Plain class, not a data class, so equality is by reference and there is no copy().
 */
class IapProductListModel(
    var productID: String = "",
    var price: Double = 0.0,
    var subscriptionDisplayName: String = "",
    var dealId: String = "",
    var productCodeIId: String = "",
    var offerId: String = "",
    var alreadyPurchased: Boolean = false,
    var purchaseToken: String = "",
    var subscriptionType: Int = 0
) {
    override fun toString(): String {
        // The label reads "IapProductsListModel" and the output includes the purchase token.
        return "IapProductsListModel( productId= $productID, subscriptionDisplayName = " +
                "$subscriptionDisplayName, price = $price, dealId=$dealId, productCodeId=" +
                "$productCodeIId, offerId=$offerId, alreadyPurchased= $alreadyPurchased, purchaseToken= $purchaseToken," +
                " subscriptionType= $subscriptionType)"
    }
}
