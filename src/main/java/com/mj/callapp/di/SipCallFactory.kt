/*
 * Builds a HoldAndAcceptNextCallInteractor with three scope lookups, each resolved by the type of
 * the matching constructor parameter, in order.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.HoldAndAcceptNextCallInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val SipCallFactory: Function2<Scope, ParametersHolder, HoldAndAcceptNextCallInteractor> = { scope, _ ->
    HoldAndAcceptNextCallInteractor(scope.get(), scope.get(), scope.get())
}
