/*
 * Produces a ContactUpdateUseCase for Koin from the ContactRepository resolved in the calling
 * scope, which is the same unqualified type that ResetContacts is given.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.ContactUpdateUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsSearchFactory3 : Function2<Scope, ParametersHolder, ContactUpdateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactUpdateUseCase =
        ContactUpdateUseCase(
            scope.get(ContactRepository::class, null, null)
        )
}
