/*
 * Runs once per process as the Application. onCreate plants three Timber trees, initialises
 * CountDownPreferences, restarts Koin with the app's module list and opens the BlockedUserStore
 * through Koin. It then registers three local receivers for the SIP actions and one system
 * receiver for connectivity changes. Koin must be started before the GlobalContext lookup, so
 * those steps can't be swapped. The companion object gives Java and Kotlin callers static helpers
 * that read the active network from ConnectivityManager.
 */
package com.mj.callapp

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import api.BlockedUserStore
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.mj.callapp.background.receivers.IncomingCallReceiver
import com.mj.callapp.background.receivers.NetworkChangeReceiver
import com.mj.callapp.background.receivers.SipConfig
import com.mj.callapp.background.receivers.SmsReceiver
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.device.sip.SipServiceImpl
import com.mj.callapp.di.AppModule
import com.mj.callapp.di.CallAppDi
import com.mj.callapp.di.appKoinModule
import com.mj.callapp.di.appModule
import com.mj.callapp.di.authModule
import com.mj.callapp.di.authorizationModule
import com.mj.callapp.di.callUtilModule
import com.mj.callapp.di.domainModule
import com.mj.callapp.di.mainScreenModule
import com.mj.callapp.di.module as dataModule
import com.mj.callapp.di.moduleDefinitions
import com.mj.callapp.di.screenViewModelsModule
import com.mj.callapp.di.sipStateModule
import com.mj.callapp.di.viewModelModule
import com.mj.callapp.di.voicemailModule
import net.yslibrary.historian.Historian
import network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The Application the manifest names: starts Koin with the project's modules and plants the log trees.
 */
class MainApplication : Application(), androidx.work.Configuration.Provider {

    /** WorkManager starts on first use with the default set-up (no start-up provider is declared). */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration = androidx.work.Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        // Every Timber call goes to each planted tree, so one log line lands in logcat, in the
        // file tree and in Historian. The Historian instance is initialised inside also before
        // HistorianTree wraps it.
        Timber.plant(Timber.DebugTree())
        Timber.plant(FileLoggingTree(this))
        Timber.plant(HistorianTree.create(Historian.builder(this).build().also { it.initialize() }))
        CountDownPreferences.init(this)
        // startKoin throws if a global Koin is already running, so any earlier one is stopped
        // first; with none running, stopKoin does nothing.
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            // rootModule() is resolved by reflection at this point, so a missing AppModuleKt class
            // or getModule method makes start-up fail with the exception from Class.forName or
            // getMethod.
            modules(
                AppModule, appModule, moduleDefinitions, appKoinModule, dataModule, authModule, domainModule,
                authorizationModule, sipStateModule, voicemailModule, callUtilModule, viewModelModule,
                screenViewModelsModule, mainScreenModule, CallAppDi.getCallAppModule(), networkModule, rootModule()
            )
        }
        // Opens the signed-in user's database (or the empty one) before anything reads it.
        GlobalContext.get().get<BlockedUserStore>().init()
        // SIP events reach the app as local broadcasts; the network receiver re-registers SIP.
        val broadcasts = LocalBroadcastManager.getInstance(this)
        // These receivers sit on the process-wide LocalBroadcastManager, so they get only intents
        // sent through that same manager, not system broadcasts.
        broadcasts.registerReceiver(IncomingCallReceiver(), IntentFilter(SipServiceImpl.ACTION_INC_CALL))
        broadcasts.registerReceiver(SmsReceiver(), IntentFilter(SipServiceImpl.ACTION_INC_SMS))
        broadcasts.registerReceiver(SipConfig(), IntentFilter(SipServiceImpl.ACTION_MISS_CALL))
        val networkChangeReceiver = NetworkChangeReceiver()
        // Called before registerReceiver, so it runs before the receiver can get any
        // CONNECTIVITY_ACTION broadcast.
        networkChangeReceiver.initConnectionState(this)
        // CONNECTIVITY_ACTION is deprecated, hence the suppression; registering it on a Context
        // rather than in the manifest is how it still reaches apps on newer Android versions.
        @Suppress("DEPRECATION")
        registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        Timber.d("AppStart: MainApplication created")
    }

    /** The root AppModule.kt sits in the default package, which Kotlin can't import from. */
    private fun rootModule(): Module =
        Class.forName("AppModuleKt").getMethod("getModule").invoke(null) as Module

    companion object {
        /** The chat tab's SMS purchase state views, set when the chat tab shows them. */
        lateinit var binding: com.mj.callapp.databinding.SmsPurchaseStateBinding

        /**
         * Returns false when there is no active network, since the null-safe chain yields null and
         * null == true is false.
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean =
            connectivity(context).activeNetworkInfo?.isConnected == true

        /**
         * Gives the same answer as isNetworkAvailable: it checks only that the active network
         * reports connected, not that the internet can be reached.
         */
        @JvmStatic
        fun hasInternet(context: Context): Boolean = isNetworkAvailable(context)

        /** ConnectivityManager.TYPE_* of the active network, or -1 without one. */
        @JvmStatic
        fun getConnectivityType(context: Context): Int =
            connectivity(context).activeNetworkInfo?.takeIf { it.isConnected }?.type ?: -1

        /**
         * Without a connected network getConnectivityType gives -1, so this and isWifiConnected
         * both return false.
         */
        @JvmStatic
        fun isMobileConnected(context: Context): Boolean =
            getConnectivityType(context) == ConnectivityManager.TYPE_MOBILE

        @JvmStatic
        fun isWifiConnected(context: Context): Boolean =
            getConnectivityType(context) == ConnectivityManager.TYPE_WIFI

        /**
         * Example: TYPE_WIFI gives "WIFI", -1 from getConnectivityType gives "NONE", and any other
         * type, such as TYPE_ETHERNET, gives "OTHER".
         */
        @JvmStatic
        fun connectionTypeName(type: Int): String = when (type) {
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_MOBILE -> "MOBILE"
            -1 -> "NONE"
            else -> "OTHER"
        }

        private fun connectivity(context: Context) =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
