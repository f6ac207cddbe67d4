/*
 * Handles an incoming short-message broadcast by reading the sender number, text and optional
 * timestamp from the intent extras and wrapping them as an inbound ShortMessage. It then checks
 * the agreement status. If the status is not accepted, the message is only saved. Otherwise it is
 * saved, the count for that number is fetched, and a notification is shown: tagged per
 * conversation before Android O, or as a group built from a shared cache from O on. The
 * agreement-status subscription is added to the receiver's CompositeDisposable.
 */
package com.mj.callapp.background.receivers

import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.notify.Notifier
import app.sip.ShortMessage
import com.mj.callapp.addTo
import com.mj.callapp.background.AppNotificationFactory
import com.mj.callapp.domain.interactor.authorization.AgreementStatusUseCase
import com.mj.callapp.domain.interactor.message.CountConversationMessagesUseCase
import com.mj.callapp.domain.interactor.message.SaveMessageUseCase
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import phone.PhoneFormatter
import timber.log.Timber

class SmsReceiver: BroadcastReceiver(), KoinComponent {

    private val saveMessageUseCase: SaveMessageUseCase by inject()
    private val badgeCountUseCase: CountConversationMessagesUseCase by inject()
    private val notificationFactory: AppNotificationFactory by inject()
    val notificationManager : Notifier
            by inject()
    private val authorizationUseCase: AgreementStatusUseCase by inject()

    val disposables = CompositeDisposable()

    /**
     * A zero timestamp means none was sent, so the current date is used instead; for example,
     * toDate(0L) gives now, while toDate(1000L) gives Date(1000).
     */
    private fun toDate(time: Long): Date {
        val nowDate = Date()
        return if (time != 0L) {
            Date(time)
        }
        else {
            nowDate
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("Message received ")
        // Both "message" and "number" extras are required; a missing one makes the not-null
        // assertion throw before anything is saved.
        val message = intent.getStringExtra("message")!!
        val number = intent.getStringExtra("number")!!
        val receivedMessage = ShortMessage(number, message, ShortMessage.MessageDirection.INBOUND)
        val actualTime = intent.getLongExtra("sms.actual.time", 0L)
        receivedMessage.date = toDate(actualTime)
        // Mirrors toDate's fallback in milliseconds, so the stored date and the notification time
        // agree.
        val time = if (actualTime != 0L) {
            actualTime
        }
        else {
            System.currentTimeMillis()
        }
        authorizationUseCase.execute()
                .subscribe({ accepted ->
                    if (!accepted) {
                        Timber.d("Saving the incoming message")
                        // When the status is not accepted, the message is stored but no count is
                        // fetched and no notification is posted.
                        saveMessageUseCase.execute(receivedMessage)
                                .subscribe()
                    }
                    else {
                        // Before Android O every conversation gets its own tagged notification;
                        // from O on the cached notifications are shown as one group.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            saveMessageUseCase.execute(receivedMessage)
                                .andThen(badgeCountUseCase.execute(number).doOnSuccess {
                                    Timber.d("badge count is $it")
                                    // The id is the hash of the formatted caller id under the
                                    // "sms" tag, so a later message from the same number replaces
                                    // that conversation's notification; the Long count is narrowed
                                    // to Int.
                                    notificationManager.showTagged("sms", PhoneFormatter.formatCallerId(number).hashCode(), notificationFactory.createMessageNotification(number, message, it.toInt(), time))
                                })
                                .subscribe()
                        }
                        else {
                            saveMessageUseCase.execute(receivedMessage)
                                .andThen(badgeCountUseCase.execute(number).doOnSuccess {
                                    Timber.d("badge count is $it")
                                    val hash1 = PhoneFormatter.formatCallerId(number).hashCode()
                                    val notification1 = notificationFactory.createMessageNotification(number, message, it.toInt(), time)
                                    // Keyed by the same caller-id hash, so each conversation keeps
                                    // one cached entry that later messages overwrite; a null
                                    // notification from the factory throws here.
                                    notificationCache[hash1] = notification1!!
                                    // The whole cache is shown as one group, with the default
                                    // notification as its summary.
                                    notificationManager.showGroup("sms", notificationCache, notificationFactory.createDefaultNotification())
                                })
                                .subscribe({
                                    Timber.d("save message and getUnreadMessagesCountWithDidUseCase for incoming message success")
                                }, {
                                    // Save or count failures are only logged; no notification is
                                    // shown for that message.
                                    Timber.e("save message and getUnreadMessagesCountWithDidUseCase for incoming message failed with exception ${it.message}")
                                })
                        }
                    }

                }, { Timber.e(it) })
                .addTo(disposables)
    }

    companion object {
        /**
         * Held in the companion object, so it outlives each receiver instance and is shared across
         * broadcasts.
         */
        val notificationCache = HashMap<Int, Notification>()

    }
}
