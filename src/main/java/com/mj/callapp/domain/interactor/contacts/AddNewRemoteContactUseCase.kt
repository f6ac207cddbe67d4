package com.mj.callapp.domain.interactor.contacts

/** Adds a contact to the remote address book: the repository's updateContact, as ContactUpdateUseCase runs it. */
typealias AddNewRemoteContactUseCase = ContactUpdateUseCase
