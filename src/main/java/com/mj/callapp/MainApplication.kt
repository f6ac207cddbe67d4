package com.mj.callapp

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.di.AppModule
import com.mj.callapp.di.callUtilModule
import com.mj.callapp.di.module as dataModule
import com.mj.callapp.di.sipStateModule
import net.yslibrary.historian.Historian
import network.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * The Application the manifest names: starts Koin with the project's modules and plants the log trees.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        Timber.plant(FileLoggingTree(this))
        Timber.plant(HistorianTree.create(Historian.builder(this).build().also { it.initialize() }))
        CountDownPreferences.init(this)
        stopKoin()
        startKoin {
            androidContext(this@MainApplication)
            modules(AppModule, dataModule, sipStateModule, callUtilModule, networkModule)
        }
        Timber.d("AppStart: MainApplication created")
    }

    companion object {
        /** The chat tab's SMS purchase state views, set when the chat tab shows them. */
        lateinit var binding: com.mj.callapp.databinding.SmsPurchaseStateBinding

        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean =
            connectivity(context).activeNetworkInfo?.isConnected == true

        @JvmStatic
        fun hasInternet(context: Context): Boolean = isNetworkAvailable(context)

        /** ConnectivityManager.TYPE_* of the active network, or -1 without one. */
        @JvmStatic
        fun getConnectivityType(context: Context): Int =
            connectivity(context).activeNetworkInfo?.takeIf { it.isConnected }?.type ?: -1

        @JvmStatic
        fun isMobileConnected(context: Context): Boolean =
            getConnectivityType(context) == ConnectivityManager.TYPE_MOBILE

        @JvmStatic
        fun isWifiConnected(context: Context): Boolean =
            getConnectivityType(context) == ConnectivityManager.TYPE_WIFI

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
