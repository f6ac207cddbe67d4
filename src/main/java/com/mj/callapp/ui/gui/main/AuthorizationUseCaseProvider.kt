/*
 * Each call to invoke looks up RefreshTokenUseCase2 in the component's Koin scope and returns it
 * untyped. The optional qualifier and parameters captured at construction go to every lookup.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase2
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class AuthorizationUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(RefreshTokenUseCase2::class, qualifier, parameters)
}
