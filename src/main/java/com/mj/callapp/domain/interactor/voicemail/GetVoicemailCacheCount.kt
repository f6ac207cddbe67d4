package com.mj.callapp.domain.interactor.voicemail

import api.CountApi
import io.reactivex.Single
import rxaction.SingleProvider

/**
 * Use case to return total count of voicemail
 * responses stored in application cache
 */
class GetVoicemailCacheCount(private val voicemailCacheRepository: CountApi) : SingleProvider<Long> {

    /**
     * Delegates straight to the repository, so the count is whatever getTotalCount emits,
     * unfiltered here.
     */
    override fun execute(): Single<Long> {
        return voicemailCacheRepository.getTotalCount()
    }
}
