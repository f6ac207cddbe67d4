/*
 * Registers this app's Koin definitions. Each entry binds a type to a lambda that builds it,
 * taking the Android context from androidContext() and each other dependency from get(). The
 * object is a (Module) -> Unit, and invoke forwards to registerDefinitions. Koin runs a
 * definition's lambda only when that type is requested, so the order of the lines here does not
 * set the order in which objects are built.
 */
package com.mj.callapp.di

import flags.AnalyticsTracker
import flags.CallTracker
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import com.mj.callapp.background.AppNotificationFactory
import com.mj.callapp.device.media.BluetoothAudioRouter
import com.mj.callapp.device.media.StreamPlayer
import com.mj.callapp.device.utils.SoundManager
import com.mj.callapp.device.utils.WorkPruner
import com.mj.callapp.ui.fcm.FcmVoicemailHandler
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.domain.util.LogcatSaver
import com.mj.callapp.domain.util.MediaPlayer2
import com.mj.callapp.domain.util.MessageConfirmationCallback
import com.mj.callapp.domain.util.SipCallListener
import com.mj.callapp.domain.util.SipCommandExecutor
import com.mj.callapp.ui.fcm.VoicemailEventListener
import com.mj.callapp.ui.gui.voicemail.VoicemailActions
import com.mj.callapp.ui.utils.CallPlacer
import com.mj.callapp.ui.utils.PermissionDialogHelper
import com.mj.callapp.ui.utils.SipSmsRegistrar
import app.data.CompletableProvider
import app.notify.Notifier
import app.notify.SystemNotifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.matomo.sdk.Tracker
import wakelock.ScreenLocker

/** Registers the app-wide helpers and services: one factory, the rest singletons. */
object AppKoinModule : Function1<Module, Unit> {
    /**
     * Each get() picks its dependency from the declared parameter type when the lambda runs. A
     * missing binding therefore fails at lookup time, not here.
     */
    fun registerDefinitions(module: Module) {
        // A factory builds a new handler for every request, unlike the singletons below. It needs
        // five other bindings.
        module.factory<VoicemailEventListener> { FcmVoicemailHandler(androidContext(), get(), get(), get(), get(), get()) }
        module.single<PermissionDialogHelper> { PermissionDialogHelper() }
        module.single<CallTracker> { WorkPruner() }
        module.single<SipSmsRegistrar> { SipSmsRegistrar(androidContext(), get(), get()) }
        module.single<SipCallListener> { SoundManager(androidContext()) }
        module.single<AppNotificationFactory> { AppNotificationFactory(androidContext(), get(), get(), get()) }
        // The same implementation backs both the notifier and the analytics tracker.
        module.single<Notifier> { SystemNotifier(androidContext()) }
        // A separate single holds its own instance, so this SystemNotifier is a different object
        // from the one bound to Notifier.
        module.single<AnalyticsTracker> { SystemNotifier(androidContext()) }
        module.single<ScreenLocker> { ScreenLocker(androidContext()) }
        module.single<Tracker> { Tracker(androidContext()) }
        // The fully qualified name is needed because the imported flags.AnalyticsTracker has
        // the same simple name.
        module.single<com.mj.callapp.ui.utils.AnalyticsTracker> { com.mj.callapp.ui.utils.AnalyticsTracker(get()) }
        // Every class that injects MediaPlayer shares this one player and its playback state.
        module.single<MediaPlayer> { MediaPlayer() }
        module.single<CallPlacer> { CallPlacer(get(), get(), get(), get(), get(), get(), get()) }
        module.single<MediaPlayer2> { StreamPlayer(get(), get(), androidContext()) }
        module.single<MessageConfirmationCallback> { MessageConfirmationCallback() }
        module.single<SipCommandExecutor> { SipCommandExecutor(get(), get()) }
        // The cast is needed because getSystemService returns a plain object.
        module.single<AudioManager> { androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager }
        module.single<AudioRouter> { BluetoothAudioRouter(get(), get(), androidContext()) }
        module.single<VoicemailActions> { VoicemailActions() }
        module.single<CompletableProvider> { CompletableProvider() }
        // The binding type is the domain LogcatSaver, while the object built is
        // logcat.LogcatSaver, which is why its name is written in full.
        module.single<LogcatSaver> { logcat.LogcatSaver(androidContext()) }
    }

    /**
     * Lets the object be passed anywhere a (Module) -> Unit is expected.
     */
    override fun invoke(module: Module) {
        registerDefinitions(module)
    }
}
