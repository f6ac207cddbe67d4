/*
 * Activates a subscription. It unpacks the DID pair and the area-code pair into ids and display
 * values, then passes them with the subscription id and receipt to activateSubscription. The
 * Completable is returned as the API gives it.
 */
package app.subscription

import api.SubscriptionApi
import io.reactivex.Completable
import rxaction.Action4Completable

class ChooseNewTnUseCase(private val chooseNewTNRepository: SubscriptionApi) :
    Action4Completable<
            Pair<String, String>,
            Pair<String, String>,
            String,
            String
            > {

    override fun execute(
        parameter1: Pair<String, String>,
        parameter2: Pair<String, String>,
        subscriptionId: String,
        receipt: String
    ): Completable {

        // Each Pair is read as (id, display), so swapping its order would send display text as an
        // id.
        val (didId, didDisplay) = parameter1
        val (areaCodeId, areaCodeDisplay) = parameter2

        return chooseNewTNRepository.activateSubscription(
            didId, didDisplay,
            areaCodeId, areaCodeDisplay,
            subscriptionId,
            receipt
        )
    }
}
