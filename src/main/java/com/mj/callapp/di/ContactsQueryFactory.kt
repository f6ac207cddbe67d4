/*
 * Supplies ContactsCleanupUseCase to Koin, taking its single constructor argument from the scope
 * and ignoring any injection parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ContactsCleanupUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsQueryFactory: Function2<Scope, ParametersHolder, ContactsCleanupUseCase> = { scope, _ ->
    ContactsCleanupUseCase(scope.get())
}
