/*
 * Turns the Koin resolution of AnalyticsTracker into a no-argument function, keeping the
 * component, qualifier and parameter factory until the tracker is asked for.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import flags.AnalyticsTracker
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker {
        // The same three stored values are passed on unchanged on each call.
        return callbacks.getKoinScope().get(AnalyticsTracker::class, qualifier, function)
    }
}
