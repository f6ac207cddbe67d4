package com.mj.callapp.domain.interactor.contacts

import api.ContactRepository
import app.contacts.Contact
import app.contacts.PendingAction
import rxaction.Action2Completable

class ContactAvatarEditUseCase(val repo: ContactRepository) :
    Action2Completable<Contact, PendingAction> {

    /**
     * The contact and pending action go to updateContactAvatar; the Completable carries no result.
     */
    override fun execute(contact: Contact, avatarEditAction: PendingAction) = repo.updateContactAvatar(contact, avatarEditAction)
}
