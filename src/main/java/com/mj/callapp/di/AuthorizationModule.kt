/*
 * Koin module that registers two authorization interactors and AuthUseCase as singletons. Each
 * constructor argument is resolved by type from the Koin graph through get().
 */
package com.mj.callapp.di

import authorization.AuthUseCase
import com.mj.callapp.domain.interactor.authorization.GetAuthorizationCodeInteractor
import com.mj.callapp.domain.interactor.authorization.RequestEmailCodeInteractor
import org.koin.core.module.Module
import org.koin.dsl.module

val authorizationModule: Module = module {
    // With single, one instance is built on the first lookup, and every later lookup shares it.
    single {
        RequestEmailCodeInteractor(
            authApi = get(),
        )
    }
    single {
        GetAuthorizationCodeInteractor(
            authorizationRepository = get(),
        )
    }
    single {
        AuthUseCase(
            authInteractor = get(),
        )
    }
}
