/*
 * Koin definition function that builds a SipCredentialsUseCase around a credentials repository
 * resolved from the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.SipCredentialsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationSessionInteractorFactory :
    Function2<Scope, ParametersHolder, SipCredentialsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SipCredentialsUseCase {
        // Nothing is stored between calls, so how often this runs depends only on how the
        // definition is registered.
        return SipCredentialsUseCase(
            sipCredentialsRepository = p1.get()
        )
    }
}
