/*
 * Returns a Koin definition that constructs RefreshAndPullContacts with a repo obtained from the
 * scope via get().
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.RefreshAndPullContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun contactsInteractorSecondDefinition(): Scope.(ParametersHolder) -> RefreshAndPullContacts = {
    RefreshAndPullContacts(repo = get())
}
