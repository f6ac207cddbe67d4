/*
 * Resolves AccountApi from the component's Koin scope each time it is invoked, passing the
 * qualifier and parameters through. The result is returned untyped as Any.
 */
package com.mj.callapp.ui.gui.chats

import android.content.ComponentCallbacks
import api.AccountApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ScopedServiceProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any = component.getKoinScope().get(AccountApi::class, qualifier, parameters)
}
