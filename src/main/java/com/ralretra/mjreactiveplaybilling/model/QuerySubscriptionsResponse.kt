/*
 * Models a subscription-history query outcome as success or failure, both exposing result and
 * purchase records through the base.
 */
package com.ralretra.mjreactiveplaybilling.model

import com.android.billingclient.api.PurchaseHistoryRecord

sealed class QuerySubscriptionsResponse(val result: Int?, val purchases: List<PurchaseHistoryRecord>? = null) {
    data class QuerySubscriptionsSuccess(private val billingResponse: Int, private val items: List<PurchaseHistoryRecord>?) : QuerySubscriptionsResponse(billingResponse, items)
    /**
     * Both the code and the purchases may be null here.
     */
    data class QuerySubscriptionsFailure(private val billingResponse: Int? = null) : QuerySubscriptionsResponse(billingResponse)
}
