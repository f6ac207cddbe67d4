/*
 * Koin definition lambda that builds a HangUpCallInteractor from the SipService and
 * SipCommandExecutor resolved in the invoking scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.HangUpCallInteractor
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.domain.util.SipService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipRegistrationInteractorFactory2: Lambda<HangUpCallInteractor>(2), Function2<Scope, ParametersHolder, HangUpCallInteractor> {
    /**
     * The lookups run left to right, SipService before SipCommandExecutor, so a missing SipService
     * definition throws before the executor is resolved. Each lookup is unqualified and takes the
     * default binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HangUpCallInteractor(
        scope.get(
            SipService::class,
            null,
            null
        ),
        scope.get(
            SipCommandExecutor::class,
            null,
            null
        )
    )
}
