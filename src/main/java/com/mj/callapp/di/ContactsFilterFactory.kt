/*
 * Builds StartObservingContacts for Koin by resolving one dependency from the scope, its type
 * inferred from the constructor parameter.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.StartObservingContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsFilterFactory: Function2<Scope, ParametersHolder, StartObservingContacts> = { scope, _ ->
    StartObservingContacts(scope.get())
}
