package com.mj.callapp.di

import com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel
import com.mj.callapp.ui.model.VoicemailItem
import org.koin.core.module.Module
import org.koin.dsl.module

val voicemailModule: Module = module {
    // Each resolution builds a new view model, so the VoicemailItem must be passed as a parameter.
    factory { (item: VoicemailItem) ->
        VoicemailPlayerViewModel(
            item = item
        )
    }
}
