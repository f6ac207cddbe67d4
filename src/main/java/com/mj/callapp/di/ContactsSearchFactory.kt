/*
 * Builds a RemoteContactsSyncedUseCase from the scope's ContactRepository binding.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.RemoteContactsSyncedUseCase

import api.ContactRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ContactsSearchFactory : (Scope, ParametersHolder) -> RemoteContactsSyncedUseCase {
    /**
     * The lookup uses no qualifier and no parameters, so it needs exactly the default
     * ContactRepository definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RemoteContactsSyncedUseCase =
        RemoteContactsSyncedUseCase(scope.get(ContactRepository::class, null, null))
}
