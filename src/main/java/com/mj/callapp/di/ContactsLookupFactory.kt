/*
 * Creates a ContactsSubjectUseCase from one scope lookup; the second lambda argument, the
 * ParametersHolder, is never read here.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactsSubjectUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsLookupFactory: Function2<Scope, ParametersHolder, ContactsSubjectUseCase> = { scope, _ ->
    ContactsSubjectUseCase(scope.get())
}
