/*
 * Fetches the push-token use case from the Koin scope of an Android component. The lookup is
 * repeated on every invocation, with no local caching.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import push.GetPushTokenUseCase

/**
 * Resolves [GetPushTokenUseCase] from the Koin scope of [callbacks].
 */
internal class SecondServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parametersDefinition: (() -> ParametersHolder)?
) : Function0<GetPushTokenUseCase> {

    /**
     * The qualifier and optional parameters are forwarded unchanged. A null qualifier picks the
     * default definition, and an unregistered type makes Koin throw.
     */
    override fun invoke() = callbacks.getKoinScope().get<GetPushTokenUseCase>(
        GetPushTokenUseCase::class,
        qualifier,
        parametersDefinition
    )
}
