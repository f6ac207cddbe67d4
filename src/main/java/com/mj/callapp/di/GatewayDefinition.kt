/*
 * Builds a CnamRemoveAction from the CallerNameApi resolved in the given Koin scope; parameters
 * are ignored.
 */
package com.mj.callapp.di

import api.CallerNameApi
import app.cnam3.CnamRemoveAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GatewayDefinition {
	val instance: (Scope, ParametersHolder) -> CnamRemoveAction = { scope, _ ->
		CnamRemoveAction(scope.get<CallerNameApi>())
	}
}
