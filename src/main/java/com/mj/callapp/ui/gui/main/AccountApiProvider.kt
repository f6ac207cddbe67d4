/*
 * Wraps a Koin lookup of AccountApi as a Function0, so the instance is resolved from the
 * component's scope only when invoked.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import api.AccountApi
import kotlin.Function0
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AccountApiProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: Function0<ParametersHolder>?
) : Function0<AccountApi> {
    override fun invoke(): AccountApi {
        // Nothing is cached here, so every call asks Koin again.
        return callbacks.getKoinScope().get(AccountApi::class, qualifier, function)
    }
}
