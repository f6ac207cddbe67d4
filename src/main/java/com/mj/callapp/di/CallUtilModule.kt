/*
 * Koin module that binds the SipService interface to one shared SipServiceImpl. Its context and
 * nine use cases or repositories are each resolved by type through get().
 */
package com.mj.callapp.di

import com.mj.callapp.device.sip.SipServiceImpl
import com.mj.callapp.domain.util.SipService
import org.koin.core.module.Module
import org.koin.dsl.module

val callUtilModule: Module = module {
    // The binding is typed as SipService, so callers resolve it through the interface and receive
    // the singleton.
    single<SipService> {
        SipServiceImpl(
            context = get(),
            getSipConfigurationUseCase = get(),
            sipCredentialsRepository = get(),
            addCurrentCallUseCase = get(),
            saveRecentCallUseCase = get(),
            updateCallLogEntryDurationUseCase = get(),
            updateCurrentCallUseCase = get(),
            trackCurrentCallsUseCase = get(),
            removeCurrentCallUseCase = get(),
            refreshSessionUseCase = get(),
        )
    }
}
