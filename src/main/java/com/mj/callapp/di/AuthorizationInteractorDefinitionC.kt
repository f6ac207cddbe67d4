/*
 * Builds a RegisterDeviceInteractor for Koin from three dependencies, all looked up in the
 * resolving scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.RegisterDeviceInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorizationInteractorDefinitionC : Function2<Scope, ParametersHolder, RegisterDeviceInteractor> {
    /**
     * Each scope.get() resolves by the type of its constructor parameter. Any one that is
     * unregistered fails the whole build.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = RegisterDeviceInteractor(scope.get(), scope.get(), scope.get())
}
