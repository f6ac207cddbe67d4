/*
 * Creates SipCallStateSource for Koin, passing the SIP service wrapper that get() resolves from
 * the scope.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SipCallStateSourceDefinition: Scope.(ParametersHolder) -> SipCallStateSource = {
    SipCallStateSource(
        sipServiceWrapper = get(),
    )
}
