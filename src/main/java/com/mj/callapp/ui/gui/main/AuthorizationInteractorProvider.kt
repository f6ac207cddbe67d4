/*
 * Resolves the refresh-token use case on demand from the Koin scope of an Android component. Each
 * call performs a fresh scope lookup.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.RefreshTokenUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [RefreshTokenUseCase] from the Koin scope of [callbacks].
 */
internal class AuthorizationInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: (() -> ParametersHolder)?
) : Function0<RefreshTokenUseCase> {

    /**
     * The qualifier and parameters pass straight through. A null qualifier selects the unqualified
     * definition, and Koin throws if no matching definition is registered.
     */
    override fun invoke() = callbacks.getKoinScope().get<RefreshTokenUseCase>(
        RefreshTokenUseCase::class,
        qualifier,
        parametersDefinition
    )
}
