/*
 * Resolves the ReactivePlayBilling instance from the given component's Koin scope, passing the
 * stored qualifier and optional parameter factory to the lookup.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ReactivePlayBillingKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Resolution happens on each invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(ReactivePlayBilling::class, qualifier, parameters)
}
