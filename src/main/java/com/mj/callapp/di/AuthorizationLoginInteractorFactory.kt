/*
 * Koin definition function that produces a SignUpRegistrationUseCase, taking its registration
 * repository from the scope passed in.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SignUpRegistrationUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationLoginInteractorFactory :
    Function2<Scope, ParametersHolder, SignUpRegistrationUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SignUpRegistrationUseCase {
        // The repository is looked up by type at call time, so it must already be registered in a
        // reachable module.
        return SignUpRegistrationUseCase(
            registrationRepository = p1.get()
        )
    }
}
