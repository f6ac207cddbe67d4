/*
 * Gives Koin a SipStopCompletable built on the SipService from the requesting scope, and ignores
 * the ParametersHolder.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SipStopCompletable
import com.mj.callapp.domain.util.SipService
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SipStateFactory : Function2<Scope, ParametersHolder, SipStopCompletable> {
    /**
     * The SipService lookup happens on every invoke.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SipStopCompletable =
        SipStopCompletable(scope.get(SipService::class, null, null))
}
