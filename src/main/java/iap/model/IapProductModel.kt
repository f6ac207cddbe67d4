/*
 * Holds one in-app product's category, ID, price and display name in mutable fields that default
 * to empty strings and zero.
 */
package iap.model

class IapProductModel(
    var category:String = "",
    var productID:String = "",
    var price:Double = 0.0,
    var displayName:String = "") {
    /**
     * Prints all four fields on one line.
     */
    override fun toString(): String {
        return "IapProductsListModel( " +
                "category = $category, " +
                "productID = $productID, " +
                "price = $price, " +
                "displayName = $displayName)"
    }
}
