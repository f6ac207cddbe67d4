/*
 * Koin definition lambda that builds a GetSmsProductUseCase around the scope's InAppPurchaseApi.
 */
package com.mj.callapp.di

import api.InAppPurchaseApi
import com.mj.callapp.domain.interactor.message.GetSmsProductUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageListInteractorFactory2: Lambda<GetSmsProductUseCase>(2), Function2<Scope, ParametersHolder, GetSmsProductUseCase> {
    /**
     * This uses the same unqualified InAppPurchaseApi lookup as PurchaseSmsUseCase, so both share
     * one instance only when that binding is a single.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetSmsProductUseCase(
        scope.get(
            InAppPurchaseApi::class,
            null,
            null
        )
    )
}
