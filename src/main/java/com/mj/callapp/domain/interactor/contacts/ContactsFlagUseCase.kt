/*
 * Turns contact auto-sync on or off by passing the Boolean to ContactRepository.setAutoSync.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.Action1Completable

class ContactsFlagUseCase(val repo: ContactRepository) : Action1Completable<Boolean> {

    override fun execute(value: Boolean): Completable = repo.setAutoSync(value)

}
