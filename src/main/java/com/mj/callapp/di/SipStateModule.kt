/*
 * Koin module providing one shared ScreenLocker and a new SipCallState for each lookup.
 */
package com.mj.callapp.di

import com.mj.callapp.device.sip.SipCall
import com.mj.callapp.device.sip.state.SipCallState
import org.koin.core.module.Module
import org.koin.dsl.module
import wakelock.ScreenLocker

val sipStateModule: Module = module {
    single {
        ScreenLocker(
            get(),
        )
    }
    // The caller must pass the SipCall as a parameter, and each state receives the shared
    // ScreenLocker.
    factory { (sipCall: SipCall) ->
        SipCallState(
            sipCall,
            get<ScreenLocker>(),
        )
    }
}
