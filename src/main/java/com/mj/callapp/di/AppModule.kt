/*
 * Declares a Koin module that supplies single shared instances of the default preferences, the
 * context's content resolver and Gson.
 */
package com.mj.callapp.di

import android.preference.PreferenceManager
import com.google.gson.Gson
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val AppModule = module {
    single {
        PreferenceManager.getDefaultSharedPreferences(androidContext())
    }
    single {
        androidContext().contentResolver
    }
    single { Gson() }
}
