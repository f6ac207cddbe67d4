/*
 * Builds SkuDetailsWrapper variants, one function per case.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.SkuDetails

object SkuDetailsWrapperFactory {
    fun createDetailsWrapper(product: SkuDetails): SkuDetailsWrapper.SkuDetailsAvailable =
        SkuDetailsWrapper.SkuDetailsAvailable(product)
    /**
     * Keeps the raw error code as given, with no mapping or validation.
     */
    fun createErrorWrapper(errorCode: Int): SkuDetailsWrapper.SkuDetailsFetchError =
        SkuDetailsWrapper.SkuDetailsFetchError(errorCode)
}
