/*
 * Creates PullRemoteContacts for Koin, filling its repo parameter with the instance get() resolves
 * by type.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PullRemoteContactsDefinition: Scope.(ParametersHolder) -> PullRemoteContacts = {
    PullRemoteContacts(
        repo = get()
    )
}
