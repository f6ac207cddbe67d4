/*
 * Returns CallStatsApi.syncCallStats directly, so subscribing starts the call stats sync and does
 * nothing else.
 */
package com.mj.callapp.domain.interactor.feedback

import api.CallStatsApi
import io.reactivex.Completable
import rxaction.CompletableProvider

class FeedbackCompleteInteractor(private val repo: CallStatsApi)
    : CompletableProvider {
    override fun execute(): Completable {
        return repo.syncCallStats()
    }
}
