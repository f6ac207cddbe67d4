/*
 * Obtains the delete-sign-up-account use case from the Koin scope tied to an Android component.
 * The lookup runs anew on every invocation, with no caching here.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.DeleteSignUpAccountUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [DeleteSignUpAccountUseCase] from the Koin scope of [callbacks].
 */
internal class ThirdAuthorizationProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: (() -> ParametersHolder)?
) : Function0<DeleteSignUpAccountUseCase> {

    /**
     * The qualifier and parameters go through untouched. A null qualifier means the unqualified
     * definition, and resolution fails with a Koin exception when none is registered.
     */
    override fun invoke() = callbacks.getKoinScope().get<DeleteSignUpAccountUseCase>(
        DeleteSignUpAccountUseCase::class,
        qualifier,
        parametersDefinition
    )
}
