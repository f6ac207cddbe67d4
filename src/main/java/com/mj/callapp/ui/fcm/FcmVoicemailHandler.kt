/*
 * Reacts to a pushed voicemail event by running the voicemail update use case and, only after it
 * succeeds, looking up voicemails and notifying about the newest one. Separately, it bumps the
 * unheard-voicemail counter, with no ordering between the two chains. Every subscription is added
 * to the caller's CompositeDisposable, so disposing it cancels any work still pending. Errors are
 * only logged, so a failed step produces no notification and no retry.
 */
package com.mj.callapp.ui.fcm

import android.content.Context
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.background.AppNotificationFactory
import com.mj.callapp.domain.interactor.voicemail.DeleteAllVoicemailsUseCase
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailsUseCase
import com.mj.callapp.domain.interactor.voicemail.IncrementUnheardVoicemailCounterUseCase
import com.mj.callapp.ui.utils.formatDate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.notify.Notifier
import phone.currentThreadLabel
import phone.describeThrowable
import app.push.VoicemailDescription
import timber.log.Timber
import java.util.Date

/**
 * Handles voicemails received from firebase messaging service.
 */
class FcmVoicemailHandler(
        private val ctx: Context,
        private val updateVoicemailsUseCase: DeleteAllVoicemailsUseCase,
        private val incrementUnheardVoicemailsCounterUseCase: IncrementUnheardVoicemailCounterUseCase,
        private val getNotNotifiedVoicemailsUseCase: GetVoicemailsUseCase,
        private val notifications: Notifier,
        private val notificationFactory: AppNotificationFactory)
    : VoicemailEventListener {

    override fun onVoicemailReceived(voicemail: VoicemailDescription, sentTime: Long, disposables: CompositeDisposable) {

        // The lookup runs only from the success callback; if the update fails, no notification is
        // shown.
        updateVoicemailsUseCase
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { Timber.e("### ${it.describeThrowable()} ${currentThreadLabel()}") }
                .subscribe(
                        { checkForNewVoicemail(disposables, sentTime) },
                        { Timber.e("### update voicemail db failed ${it.describeThrowable()} ${currentThreadLabel()}")
                        }
                )
                .addTo(disposables)
        // Subscribed independently, so the counter is incremented even when the update chain
        // fails.
        incrementUnheardVoicemailsCounterUseCase
                .execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { Timber.d("increment unheard voicemail counter") },
                        { Timber.e("increment voicemail counter failed ${it.describeThrowable()} ") }
                )
                .addTo(disposables)
    }

    /**
     * The parameter v carries the push sentTime through to the notification factory.
     */
    private fun checkForNewVoicemail(disposables: CompositeDisposable, v: Long) {
        Timber.d("### checkForNewVoicemailForNotification")
        // There is no observeOn here, so the callbacks run on whatever thread the use case emits
        // on.
        getNotNotifiedVoicemailsUseCase
                .execute()
                .subscribe(
                        { list ->
                            if (list.isNotEmpty()) {
                                // An empty list shows nothing; otherwise the voicemail with the
                                // largest origTime is picked as the newest.
                                list.sortedByDescending { it.origTime.toInt() }.first().let { msg ->
                                    val minutes = msg.duration / 60
                                    // For example, a duration of 125 gives 2 minutes and 5
                                    // seconds, shown as "2:05 min."; a duration of 45 gives "45
                                    // s.".
                                    val seconds = msg.duration % 60
                                    val duration = if (minutes > 0) {
                                        "%d:%02d min.".format(minutes, seconds)
                                    } else {
                                        "%d s.".format(seconds)
                                    }
                                    // origTime is treated as seconds, and converting to Long
                                    // before multiplying by 1000 avoids Int overflow.
                                    val vmDate = Date(msg.origTime.toLong() * 1000)

                                    // The id comes from the message id, so the same voicemail
                                    // reuses, and replaces, its own notification.
                                    val id = msg.msgId.hashCode()
                                    val title = ctx.getString(R.string.voicemail_notification_title, msg.cnam)
                                    val message = ctx.getString(R.string.voicemail_notification_message,
                                            msg.cnam,
                                            vmDate.formatDate("yyyy MMM dd HH:mm:ss"),
                                            duration)
                                    // The notification shows the caller name in the title, plus
                                    // the name, the formatted date and the duration in the body.
                                    notifications.showNotification(id, notificationFactory.createVoicemailNotification(title, message, 0, true, v))
                                }
                            }
                        },
                        { Timber.e("### ${it.describeThrowable()} ${currentThreadLabel()}") }
                )
                .addTo(disposables)
    }
}
