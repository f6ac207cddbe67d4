/*
 * Builds a sign-up use case from the SignUpApi resolved in the given Koin scope; call parameters
 * are ignored.
 */
package com.mj.callapp.di

import api.SignUpApi
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthorizationInteractorDefinition2 {
	val instance: (Scope, ParametersHolder) -> SignUpWithAccountUseCase = { scope, _ ->
		SignUpWithAccountUseCase(scope.get<SignUpApi>())
	}
}
