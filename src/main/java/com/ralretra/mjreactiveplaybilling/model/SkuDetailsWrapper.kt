/*
 * Wraps either a fetched SkuDetails item or a fetch error code for one product.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.SkuDetails

sealed class SkuDetailsWrapper : GenericProductDetails {
    data class SkuDetailsAvailable(val skuItem: SkuDetails) : GenericProductDetails
    data class SkuDetailsFetchError(val errorCode:Int)
}
