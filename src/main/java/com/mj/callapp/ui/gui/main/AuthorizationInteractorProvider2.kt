/*
 * Each call to invoke looks up GetSignUpParamsUseCase in the Koin scope taken from the given
 * component and returns it untyped, passing the optional qualifier and parameters through. Nothing
 * is cached between calls.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.GetSignUpParamsUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthorizationInteractorProvider2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(GetSignUpParamsUseCase::class, qualifier, parameters)
}
