/*
 * Koin definition lambda that builds a PurchaseSmsUseCase from the InAppPurchaseApi resolved in
 * the given scope.
 */
package com.mj.callapp.di

import api.InAppPurchaseApi
import com.mj.callapp.domain.interactor.message.PurchaseSmsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageDraftInteractorFactory: Lambda<PurchaseSmsUseCase>(2), Function2<Scope, ParametersHolder, PurchaseSmsUseCase> {
    /**
     * A new use case is made on each invoke, and the unqualified lookup throws if the scope lacks
     * an InAppPurchaseApi definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PurchaseSmsUseCase(
        scope.get(
            InAppPurchaseApi::class,
            null,
            null
        )
    )
}
