/*
 * Delegates to CallStatsApi.resetStats, so the returned Completable is that reset with nothing
 * added here.
 */
package com.mj.callapp.domain.interactor.feedback

import api.CallStatsApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class FeedbackClearInteractor(private val repo: CallStatsApi)
    : CompletableProvider {
    override fun execute(): Completable {
        return repo.resetStats()
    }
}
