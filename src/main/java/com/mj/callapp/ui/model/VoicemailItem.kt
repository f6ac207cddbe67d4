package com.mj.callapp.ui.model

/**
 * The name the voicemail Koin module gives a voicemail row's model.
 */
typealias VoicemailItem = VoicemailUiModel
