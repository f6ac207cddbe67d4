/*
 * Module-internal Function0 that fetches the CredentialsProvider from the component's Koin scope
 * each time it is invoked, using the qualifier and parameters it was built with.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import credentials.CredentialsProvider
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Being internal, it is visible only within this module.
 */
internal class CredentialsProviderSource(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<CredentialsProvider> {
    override fun invoke(): CredentialsProvider {
        return callbacks.getKoinScope().get(CredentialsProvider::class, qualifier, function)
    }
}
