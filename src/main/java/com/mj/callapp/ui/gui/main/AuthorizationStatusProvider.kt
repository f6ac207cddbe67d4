/*
 * Looks up the sign-up-with-purchase use case in the Koin scope of an Android component. Nothing
 * is cached here, so every call asks Koin again.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.SignUpWithPurchaseUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [SignUpWithPurchaseUseCase] from the Koin scope of [callbacks].
 */
internal class AuthorizationStatusProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: (() -> ParametersHolder)?
) : Function0<SignUpWithPurchaseUseCase> {

    /**
     * A null qualifier targets the unqualified definition. Any parameters given are handed to that
     * definition, and a missing registration makes Koin throw.
     */
    override fun invoke() = callbacks.getKoinScope().get<SignUpWithPurchaseUseCase>(
        SignUpWithPurchaseUseCase::class,
        qualifier,
        parametersDefinition
    )
}
