/*
 * Returns ContactRepository.loadingState, not syncingState, as a Maybe<Boolean> without
 * transformation.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import rxaction.MaybeProvider

class ContactsSyncStatusUseCase(val repo: ContactRepository) : MaybeProvider<Boolean> {

    override fun execute() = repo.loadingState()

}
