/*
 * Koin definition lambda that builds a ContactsFlagUseCase from the scope's ContactRepository.
 */
package com.mj.callapp.di

import api.ContactRepository
import com.mj.callapp.domain.interactor.contacts.ContactsFlagUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactSearchInteractorFactory: Lambda<ContactsFlagUseCase>(2), Function2<Scope, ParametersHolder, ContactsFlagUseCase> {
    /**
     * The unqualified lookup resolves the default ContactRepository binding, and Koin throws if
     * none exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ContactsFlagUseCase(scope.get(ContactRepository::class, null, null))
}
