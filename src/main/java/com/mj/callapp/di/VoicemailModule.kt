package com.mj.callapp.di

import com.mj.callapp.ui.gui.voicemail.VoicemailPlayerViewModel
import com.mj.callapp.ui.model.VoicemailUiModel
import org.koin.core.module.Module
import org.koin.dsl.module

val voicemailModule: Module = module {
    // Each resolution builds a new view model, so the VoicemailUiModel must be passed as a parameter.
    factory { (item: VoicemailUiModel) ->
        VoicemailPlayerViewModel(
            voicemail = item
        )
    }
}
