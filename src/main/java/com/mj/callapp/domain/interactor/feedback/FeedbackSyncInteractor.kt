/*
 * Returns CallStatsApi.clearRatings unchanged, so its completion or failure is that of
 * clearRatings.
 */
package com.mj.callapp.domain.interactor.feedback

import api.CallStatsApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class FeedbackSyncInteractor(private val repo: CallStatsApi)
    : CompletableProvider {
    override fun execute(): Completable {
        return repo.clearRatings()
    }
}
