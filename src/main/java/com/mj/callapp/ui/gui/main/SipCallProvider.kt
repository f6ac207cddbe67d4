/*
 * Each call to invoke looks up SipStatusCodeSource in the component's Koin scope and returns it
 * untyped. The optional qualifier and parameters go unchanged to every lookup.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.sip.SipStatusCodeSource
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SipCallProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(SipStatusCodeSource::class, qualifier, parameters)
}
