/*
 * Koin factory creating ClearLocalContacts; its single dependency comes from the scope, and
 * injection-time parameters are not used.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.ClearLocalContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsFetchFactory: Function2<Scope, ParametersHolder, ClearLocalContacts> = { scope, _ ->
    ClearLocalContacts(scope.get())
}
