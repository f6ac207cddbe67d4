/*
 * Koin factory for RefreshDeviceContacts; the one dependency is fetched from the scope, which
 * fails when no definition matches.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.contacts.RefreshDeviceContacts
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContactsSyncFactory2: Function2<Scope, ParametersHolder, RefreshDeviceContacts> = { scope, _ ->
    RefreshDeviceContacts(scope.get())
}
