/*
 * Returns a Koin definition that builds StopObservingContacts, resolving its repo argument from
 * the scope by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.StopObservingContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun contactsInteractorDefinition(): Scope.(ParametersHolder) -> StopObservingContacts = {
    StopObservingContacts(repo = get())
}
