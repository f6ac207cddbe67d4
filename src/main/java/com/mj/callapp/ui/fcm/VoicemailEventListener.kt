package com.mj.callapp.ui.fcm

import io.reactivex.disposables.CompositeDisposable
import app.push.VoicemailDescription

/**
 * Receives voicemail events from firebase messaging service.
 */
interface VoicemailEventListener {
    /**
     * Implementations add their subscriptions to the given disposables so the caller can cancel
     * them.
     */
    fun onVoicemailReceived(voicemail: VoicemailDescription, sentTime: Long, disposables: CompositeDisposable)
}
