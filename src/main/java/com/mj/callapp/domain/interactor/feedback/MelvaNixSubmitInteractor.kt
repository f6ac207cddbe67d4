package com.mj.callapp.domain.interactor.feedback

import api.CallStatsApi
import io.reactivex.Completable
import app.sip.MelvaNix
import rxaction.Action1Completable

class MelvaNixSubmitInteractor(private val repo: CallStatsApi)
    : Action1Completable<MelvaNix> {

    override fun execute(melvaNix: MelvaNix): Completable {
        // The rating is handed to submitMelvaNix as is, with no checks here.
        return repo.submitMelvaNix(melvaNix)
    }
}
