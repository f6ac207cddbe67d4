/*
 * Creates a GetPushTokenUseCase for Koin, injecting the push token API resolved by get().
 */
package com.mj.callapp.di

import push.GetPushTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetPushTokenUseCaseDefinition: Scope.(ParametersHolder) -> GetPushTokenUseCase = {
    GetPushTokenUseCase(
        pushTokenApi = get(),
    )
}
