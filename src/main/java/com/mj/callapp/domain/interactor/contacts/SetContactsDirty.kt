/*
 * Forwards the given Boolean to the repository's markDirty by named argument and returns its
 * completable unchanged.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Completable
import rxaction.Action1Completable

class SetContactsDirty(val repo: ContactRepository) : Action1Completable<Boolean> {

    override fun execute(isDirty: Boolean): Completable {
        return repo.markDirty(isDirty = isDirty)
    }

}
