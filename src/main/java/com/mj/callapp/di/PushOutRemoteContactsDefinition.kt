/*
 * Builds PushOutRemoteContacts when invoked, whose repo argument get() resolves by type from the
 * Koin scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.PushOutRemoteContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PushOutRemoteContactsDefinition: Scope.(ParametersHolder) -> PushOutRemoteContacts = {
    PushOutRemoteContacts(
        repo = get()
    )
}
