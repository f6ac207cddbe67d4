/*
 * Produces a ContactAvatarEditUseCase around the default ContactRepository of the calling scope,
 * building a new instance per invocation.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactAvatarEditUseCase

import api.ContactRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ContactsInteractorFactory2 : (Scope, ParametersHolder) -> ContactAvatarEditUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactAvatarEditUseCase =
        ContactAvatarEditUseCase(scope.get(ContactRepository::class, null, null))
}
