/*
 * Supplies AppSettings through Koin on demand: the constructor only records where and how to look,
 * and invoke does the actual resolution.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.AppSettings
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppSettingsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<AppSettings> {
    override fun invoke(): AppSettings {
        // This is a fresh lookup per call, and whether the object is shared depends on its Koin
        // definition.
        return callbacks.getKoinScope().get(AppSettings::class, qualifier, function)
    }
}
