/*
 * Wires SetContactsDirty to the unqualified ContactRepository in the scope; the ParametersHolder
 * is ignored.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.SetContactsDirty

import api.ContactRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private class ContactsSyncFactory : (Scope, ParametersHolder) -> SetContactsDirty {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetContactsDirty =
        SetContactsDirty(scope.get(ContactRepository::class, null, null))
}
