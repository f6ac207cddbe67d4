/*
 * Supplies Koin with a GetSignUpParamsUseCase built from the SignUpApi found in the requesting
 * scope, and does not use the parameters passed in.
 */
package com.mj.callapp.di

import api.SignUpApi
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationFactory : Function2<Scope, ParametersHolder, GetSignUpParamsUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSignUpParamsUseCase =
        GetSignUpParamsUseCase(
            scope.get(SignUpApi::class, null, null)
        )
}
