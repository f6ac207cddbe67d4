package com.mj.callapp.domain.interactor.contacts

/** Updates a remote contact with its avatar change: the repository's updateContactAvatar, as ContactAvatarEditUseCase runs it. */
typealias UpdateRemoteContactUseCase = ContactAvatarEditUseCase
