/*
 * Supplies SipStateSource instances, resolving its one constructor dependency from the Koin scope
 * and ignoring passed parameters.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SipStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SipCodecFactory: Function2<Scope, ParametersHolder, SipStateSource> = { scope, _ ->
    SipStateSource(scope.get())
}
