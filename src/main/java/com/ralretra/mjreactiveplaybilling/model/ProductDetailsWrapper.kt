/*
 * Pairs a fetched ProductDetails with an alternative that carries only an integer error code.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

class ProductDetailsWrapper : GenericProductDetails {
    data class ProductDetailsAvailable(val product: ProductDetails) : GenericProductDetails
    data class ProductDetailsFetchError(val errorCode: Int)
}
