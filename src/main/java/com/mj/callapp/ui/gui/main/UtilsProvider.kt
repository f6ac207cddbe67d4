/*
 * Each call to invoke resolves AnalyticsTracker from the component's Koin scope and returns it as
 * Any?, with the stored qualifier and parameters forwarded unchanged.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class UtilsProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(AnalyticsTracker::class, qualifier, parameters)
}
