/*
 * Builds the two nested ProductDetailsWrapper variants: one holding an available product, the
 * other a fetch error code.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.ProductDetails

object ProductDetailsWrapperFactory {
    fun createProductDetailsWrapper(product: ProductDetails) = ProductDetailsWrapper.ProductDetailsAvailable(product)
    fun createErrorWrapper(errorCode: Int) = ProductDetailsWrapper.ProductDetailsFetchError(errorCode)
}
