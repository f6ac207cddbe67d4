/*
 * Resolves a CallStateCallback from the Koin scope of the given Android component, passing along
 * the stored qualifier and optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import calls.CallStateCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CallStateCallbackKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * The scope is looked up again on each call.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(CallStateCallback::class, qualifier, parameters)
}
