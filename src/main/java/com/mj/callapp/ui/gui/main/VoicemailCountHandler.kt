/*
 * Writes the voicemail count through the activity's use case and ties the subscription to the
 * activity's disposables.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Saves the current amount of unheard voicemails
 * unless it has already been saved.
 */
internal class VoicemailCountHandler(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(count: Int) {
        Timber.d("VoiceMail Count $count")
        Timber.d("VoiceMail pref${activity.isVoiceMailUpdated}")
        // Skips zero or negative counts. For example, a count of 3 with the flag unset gets saved.
        if (count > 0 && !activity.isVoiceMailUpdated) {
            activity.setUnheardVoicemailCount.execute(count)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Timber.d("saved unheard voicemail counter")
                        activity.isVoiceMailUpdated = true
                    }, VoicemailCounterErrorLogger)
                    .addTo(activity.getDisposables())
        }
    }
}
