/*
 * Builds the app's Android notifications: an ongoing call notification with a custom layout and
 * hangup, mute and loudspeaker buttons, plus message, message group summary, missed-call and
 * voicemail notifications. On API 26 and above the constructor registers five notification
 * channels and keeps their ids; below that every id stays "Default". The call notification's
 * RemoteViews and builder are kept in fields, so updateAudioState and updateCallContent can change
 * the same views and rebuild; both return null until createCallNotification has run.
 * createDefaultNotification reuses the builder set by the latest createMessageNotification, so
 * that call must come first. Every method returns a Notification and none of them posts it.
 */
package com.mj.callapp.background

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumber
import com.mj.callapp.domain.interactor.message.GetMessagesByDidUseCase
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.gui.call.ongoing.CallActivity
import com.mj.callapp.ui.model.ContactUiModel
import com.mj.callapp.ui.utils.TextBitmapRenderer
import app.adapter.SoundEnabledChecker
import app.sip.ShortMessage
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

/**
 * The number lookup passed in is handed to each message and missed-call builder, and the use case
 * that takes a number supplies the unread messages for a message notification.
 */
class AppNotificationFactory(
    app: Context,
    private val hasEarpieceUseCase: SoundEnabledChecker,
    private val findContactDisplayNameByNumber: FindContactsByNumber,
    private val trackAllUnreadMessagesWithDidUseCase: GetMessagesByDidUseCase
) {
    companion object {
        const val TYPE_CALL = 0x01
        const val TYPE_MISSED = 0x02

        const val TYPE_SMS = "sms"
        const val TYPE_MISS = "miss"

        /**
         * Action strings set on the intents sent to CallNotificationActionService; the action is
         * the only thing telling the three call buttons apart.
         */
        const val ACTION_LOUDSPEAKER = "action.loudspeaker"
        const val ACTION_MUTE = "action.mute"
        const val ACTION_HANGUP = "action.hangup"

        const val GROUPED_CHATS = "Grouped_Chats"
    }

    val context: Context = app

    /**
     * Replaced on every createMessageNotification and read by createDefaultNotification; reading
     * it before the first assignment throws.
     */
    private lateinit var notificationCreator: SmsNotificationBuilder

    /**
     * Both are replaced together by each createCallNotification and reused by the update methods,
     * so only the newest call notification can be updated.
     */
    private var callNotificationViews: RemoteViews? = null
    private var callNotificationBuilder: NotificationCompat.Builder? = null
    /**
     * "Default" stays in use only below API 26, where NotificationCompat ignores the channel id.
     */
    private var messageChannelId = "Default"
    private var callChannelId = "Default"
    private var missedCallChannelId = "Default"
    private var voicemailChannelId = "Default"
    private var messageWithoutSoundChannelId = "Default"

    /**
     * createNotificationChannel with an id that is already registered keeps the user's importance
     * and sound settings, so changes to those values in the create methods only reach channels
     * that do not exist yet.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            messageChannelId = createMessagesChannel().id
            callChannelId = createCallChannel().id
            missedCallChannelId = createMissedCallChannel().id
            voicemailChannelId = createVoicemailChannel().id
            messageWithoutSoundChannelId = createMessagesWithoutSoundChannel().id
        }
    }

    /**
     * Sets the button icon, resets its background to the unselected state and makes a tap start
     * the service with the given intent.
     */
    private fun setupActionButton(callNotificationContentView: RemoteViews, action: Int, drawableResource: Int, context: Context, intent: Intent) {
        callNotificationContentView.setImageViewResource(action, drawableResource)
        callNotificationContentView.setInt(action, "setBackgroundResource", R.drawable.icon_background_unselected)
        callNotificationContentView.setOnClickPendingIntent(action, createServicePendingIntent(context, intent))
    }

    /**
     * The header and contact name are drawn into bitmaps by TextBitmapRenderer so they can use the
     * font files named here.
     */
    private fun populateCallHeader(callNotificationContentView: RemoteViews, contact: ContactUiModel) {
        callNotificationContentView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher)

        callNotificationContentView.setImageViewBitmap(R.id.header,
            TextBitmapRenderer.createTextBitmap(context = context,
                text = context.getString(R.string.on_call),
                fontSizeSP = 12,
                color = R.color.action_green,
                bold = false,
                isRTL = false,
                fontName = "fonts/museo_sans_heavy.otf"))
        callNotificationContentView.setImageViewBitmap(R.id.title,
            TextBitmapRenderer.createTextBitmap(context = context,
                text = contact.name,
                fontSizeSP = 21,
                color = R.color.text_gray,
                bold = false,
                isRTL = false,
                fontName = "fonts/museo_sans_regular.otf"))
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createCallChannel(): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the app name with spaces turned into underscores plus a suffix, e.g. "My App"
        // gives "My_App_channel_call".
        val channelId = "${context.getString(R.string.app_name).replace(
            " ",
            "_")}_channel_call"
        val channelName = "Incoming Calls"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        // Calls arrive on a channel with no sound of its own.
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMessagesChannel(): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "${context.getString(R.string.app_name).replace(
            " ",
            "_")}_channel_messages"
        val channelName = "Incoming Messages"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMessagesWithoutSoundChannel(): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The "messages1" suffix keeps this quiet channel's id apart from the sounded messages
        // channel.
        val channelId = "${context.getString(R.string.app_name).replace(
            " ",
            "_")}_channel_messages1"
        val channelName = "Messages"
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelId, channelName, importance)
        channel.setSound(null, null)
        notificationManager.createNotificationChannel(channel)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMissedCallChannel(): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "${context.getString(R.string.app_name).replace(
            " ",
            "_")}_channel_missed_calls"
        val channelName = "Missed Calls"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
        channel.setShowBadge(true)
        return channel
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createVoicemailChannel(): NotificationChannel {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "${context.getString(R.string.app_name).replace(
            " ",
            "_")}_channel_voicemail"
        val channelName = "Voicemails"
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(channelId, channelName, importance)
        notificationManager.createNotificationChannel(channel)
        channel.setShowBadge(true)
        return channel
    }

    val compositeDisposable = CompositeDisposable()

    /**
     * The request code is the current time in milliseconds cut to its low 32 bits, so
     * PendingIntents made in different milliseconds do not share a request code. API 31 and above
     * require a mutability flag, which is why that branch passes FLAG_MUTABLE.
     */
    private fun createServicePendingIntent(context: Context, intent: Intent): PendingIntent {
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getService(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getService(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
    }

    /**
     * Tapping the call notification body opens CallActivity.
     */
    private fun createCallActivityPendingIntent(context: Context): PendingIntent =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), Intent(context, CallActivity::class.java), PendingIntent.FLAG_MUTABLE)
        } else {
            PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), Intent(context, CallActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        }

    fun createCallNotification(contact: ContactUiModel): android.app.Notification {
        Timber.d("createNewCallNotification $contact")

        // A new RemoteViews each time, so state such as the highlighted buttons starts over for
        // every call.
        callNotificationViews = RemoteViews(context.packageName, R.layout.call_notification)
        populateCallHeader(callNotificationViews!!, contact)
        val hangupIntent = Intent(context, CallNotificationActionService::class.java)
            .setAction(ACTION_HANGUP)
        setupActionButton(callNotificationViews!!, R.id.hangup_icon, R.drawable.ic_call_end_red_24dp, context, hangupIntent)

        val muteMicrophoneIntent = Intent(context, CallNotificationActionService::class.java)
            .setAction(ACTION_MUTE)
        setupActionButton(callNotificationViews!!, R.id.mute_microphone_icon, R.drawable.ic_mic_off, context, muteMicrophoneIntent)

        val loudspeakerIntent = Intent(context, CallNotificationActionService::class.java)
            .setAction(ACTION_LOUDSPEAKER)
        setupActionButton(callNotificationViews!!, R.id.loudspeaker_icon, R.drawable.ic_speaker, context, loudspeakerIntent)

        // When isSoundEnabled() is false the loudspeaker button is shown as selected and disabled,
        // so it cannot be tapped.
        if (!hasEarpieceUseCase.isSoundEnabled()) {
            callNotificationViews!!.setInt(R.id.loudspeaker_icon, "setBackgroundResource", R.drawable.icon_background_selected)
            callNotificationViews!!.setBoolean(R.id.loudspeaker_icon, "setEnabled", false)
        }
        // Starting duration text; updateCallContent later replaces it.
        callNotificationViews!!.setTextViewText(R.id.content, context.getString(R.string.duration_initial_value))

        // setOngoing keeps the user from swiping the call notification away.
        callNotificationBuilder = NotificationCompat.Builder(context, callChannelId)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_on_call_24dp)
            .setCustomContentView(callNotificationViews)
            .setContentIntent(createCallActivityPendingIntent(context))
        // The builder is kept because it holds a reference to callNotificationViews; rebuilding it
        // after the views change gives the updated notification.
        return callNotificationBuilder!!.build()
    }

    fun createMessageNotification(phoneNumber: String, messageBody: String, badge: Int, actualArrivalTimeinEpoch: Long): android.app.Notification? {
        Timber.d("createNewMessageNotification $phoneNumber ")
        // Filled only by the subscription below, so buildNotification sees only the messages the
        // use case delivers while subscribe runs.
        val unreadMessages = ArrayList<String>()
        notificationCreator = SmsNotificationBuilder(phoneNumber, messageBody, findContactDisplayNameByNumber,actualArrivalTimeinEpoch)
        // The subscription fills unreadMessages from its callback and is kept in
        // compositeDisposable. Each call first disposes the previous subscription there.
        compositeDisposable.clear()
        trackAllUnreadMessagesWithDidUseCase
            .execute(phoneNumber)
            .subscribe { messages: List<ShortMessage> ->
                // Collect the bodies of the first few unread messages
                messages.forEachIndexed { index, shortMessage ->
                    unreadMessages.add(shortMessage.body)
                    // The body is added before the check, so one emission adds at most five
                    // bodies: with seven messages, indices 0 to 4 are added and the lambda returns
                    // at index 4. A later emission appends to the same list.
                    if(index>3){
                        return@subscribe
                    }
                }
            }
            .addTo(compositeDisposable)

        // On API 26 and above the low-importance channel without sound is used; below that
        // messageChannelId is still "Default".
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationCreator.buildNotification(context, messageWithoutSoundChannelId, badge, unreadMessages)
            } else {
                notificationCreator.buildNotification(context, messageChannelId, badge, unreadMessages)
            }
        } catch (e: IllegalStateException) {
            Timber.d("This message shouldn't be notified!")
            null
        }
    }

    /**
     * Builds the group summary from the SmsNotificationBuilder of the latest message, on the
     * sounded messages channel.
     */
    fun createDefaultNotification(): android.app.Notification? {
        return try {
            notificationCreator.buildGroupSummaryNotification(context, messageChannelId
            )
        } catch (e: IllegalStateException) {
            Timber.d("This message shouldn't be notified!")
            null
        }
    }



    /**
     * Uses a local MissedCallNotificationBuilder, so the message builder field is left untouched;
     * the result goes to the missed-call channel.
     */
    fun createShakenNotification(notiContent: String, number: String , shakenResult: String, sentTime: Long): android.app.Notification? {
        val notificationCreator = MissedCallNotificationBuilder(number, findContactDisplayNameByNumber, shakenResult, sentTime)
        return try {
            notificationCreator.buildNotification(context, missedCallChannelId, notiContent)
        } catch (e: IllegalStateException) {
            Timber.d("This message shouldn't be notified!")
            null
        }
    }

    /**
     * VoicemailNotifier builds the notification; an IllegalStateException from it gives null.
     */
    fun createVoicemailNotification(title: String, message: String, badge: Int, sound: Boolean, sentTime: Long): android.app.Notification? {
        Timber.d("createNewMessageNotification $message")
        return try {
            VoicemailNotifier.showVoicemailNotification(context, voicemailChannelId, title, message, badge, sound, sentTime)
        } catch (e: IllegalStateException) {
            Timber.d("This voicemail shouldn't be notified!")
            null
        }
    }

    /**
     * Returns null if no call notification was created. Otherwise it updates the loudspeaker and
     * mute buttons on the stored views and returns a rebuilt notification for the caller to post.
     */
    fun updateAudioState(audioSource: AudioRouter.AudioRoute, muteMicrophone: Boolean): android.app.Notification? {
        val callNotificationContentView = callNotificationViews ?: return null
        when (audioSource) {
            // The Bluetooth route only swaps the icon and leaves the button's background as it
            // was.
            AudioRouter.AudioRoute.BLUETOOTH_SCO -> {
                callNotificationContentView.setInt(R.id.loudspeaker_icon, "setImageResource", R.drawable.ic_bluetooth_audio_gray_24dp)
            }
            // The speaker icon is shown highlighted for the loudspeaker route and plain for every
            // other route.
            AudioRouter.AudioRoute.LOUD_SPEAKER -> {
                callNotificationContentView.setInt(R.id.loudspeaker_icon, "setImageResource", R.drawable.ic_speaker)
                callNotificationContentView.setInt(R.id.loudspeaker_icon, "setBackgroundResource", R.drawable.icon_background_selected)
            }
            else -> {
                callNotificationContentView.setInt(R.id.loudspeaker_icon, "setImageResource", R.drawable.ic_speaker)
                callNotificationContentView.setInt(R.id.loudspeaker_icon, "setBackgroundResource", R.drawable.icon_background_unselected)
            }
        }

        // A muted microphone shows the mute button highlighted.
        if (muteMicrophone) {
            callNotificationContentView.setInt(R.id.mute_microphone_icon, "setBackgroundResource", R.drawable.icon_background_selected)
        } else {
            callNotificationContentView.setInt(R.id.mute_microphone_icon, "setBackgroundResource", R.drawable.icon_background_unselected)
        }
        return callNotificationBuilder!!.build()
    }

    /**
     * Replaces the content text, such as the call duration, and rebuilds; it returns null before
     * any call notification exists.
     */
    fun updateCallContent(content: String): android.app.Notification? {
        val callNotificationContentView = callNotificationViews ?: return null
        callNotificationContentView.setTextViewText(R.id.content, content)
        return callNotificationBuilder!!.build()
    }



}
