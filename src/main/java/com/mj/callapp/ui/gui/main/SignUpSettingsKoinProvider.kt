/*
 * Resolves SignUpSettings from the component's Koin scope on demand, passing the stored qualifier
 * and optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import api.SignUpSettings
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SignUpSettingsKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Qualifier and parameters may be null.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(SignUpSettings::class, qualifier, parameters)
}
