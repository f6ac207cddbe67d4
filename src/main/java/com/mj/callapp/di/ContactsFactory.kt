/*
 * Builds ResetContacts for Koin from the ContactRepository in the requesting scope, and never
 * reads the ParametersHolder.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.ResetContacts
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactsFactory : Function2<Scope, ParametersHolder, ResetContacts> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ResetContacts =
        ResetContacts(
            scope.get(ContactRepository::class, null, null)
        )
}
