package com.mj.callapp.di

import com.mj.callapp.device.sip.SipServiceImpl
import com.mj.callapp.domain.util.SipService
import org.koin.core.module.Module
import org.koin.dsl.module

val callUtilModule: Module = module {
    // Bound by the SipService interface, so lookups must request SipService, not SipServiceImpl;
    // one instance serves the whole Koin container.
    single<SipService> {
        SipServiceImpl(
            context = get(),
            getSipConfigurationInteractor = get(),
            locationPreferences = get(),
            getSipStatusFlowUseCase = get(),
            sipReceivedMessageFlowUseCase = get(),
            getCallStatusFlowUseCase = get(),
            sendSipDataUseCase = get(),
            executeOnSipNotNullUseCase = get(),
            removeLinphoneFactoryConfigFileUseCase = get(),
            refreshTokenUseCase = get(),
        )
    }
}
