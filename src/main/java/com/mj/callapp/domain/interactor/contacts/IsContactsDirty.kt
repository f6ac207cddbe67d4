/*
 * Returns the repository's checkPermission result as this provider's Boolean Single, with no
 * further processing.
 */
package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import io.reactivex.Single
import rxaction.SingleProvider

class IsContactsDirty(val repo: ContactRepository) :
    SingleProvider<Boolean> {

    override fun execute(): Single<Boolean> = repo.checkPermission()

}
