/*
 * Koin definition function that creates a RemoveSipCredentialsInteractor, resolving its
 * credentials repository from the calling scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.RemoveSipCredentialsInteractor
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorFactory3 :
    Function2<Scope, ParametersHolder, RemoveSipCredentialsInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveSipCredentialsInteractor {
        // Koin infers the type to fetch from the parameter's declared type, and throws if the
        // scope has no matching definition.
        return RemoveSipCredentialsInteractor(
            sipCredentialsRepository = p1.get()
        )
    }
}
