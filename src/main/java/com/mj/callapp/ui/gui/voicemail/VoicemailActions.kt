/*
 * Runs the Koin-injected MarkAllVoicemailAsHeardUseCase on demand; release and bindFab have empty
 * bodies.
 */
package com.mj.callapp.ui.gui.voicemail

import androidx.databinding.ObservableBoolean
import com.mj.callapp.domain.interactor.voicemail.MarkAllVoicemailAsHeardUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VoicemailActions : KoinComponent {

    private val voicemailUseCase : MarkAllVoicemailAsHeardUseCase by inject()

    fun release() {

    }

    fun bindFab(fab: ObservableBoolean){

    }

    fun refreshVoicemails() {
        // Both callbacks are empty, so results and errors are ignored and the disposable is not
        // kept.
        voicemailUseCase.execute().subscribe({}, {})
    }
}
