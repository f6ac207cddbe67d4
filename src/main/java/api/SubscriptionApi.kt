/*
 * Activates a subscription in one Completable call that needs email, password, account id, phone
 * number, subscription id and receipt together.
 */
package api

import io.reactivex.Completable

interface SubscriptionApi {
    fun activateSubscription(emailId: String,
                             password: String,
                             accountId: String,
                             phnNumber: String,
                             subscriptionId: String,
                             receipt: String ): Completable
}
