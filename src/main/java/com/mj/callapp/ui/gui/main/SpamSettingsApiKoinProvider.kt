/*
 * Resolves SpamSettingsApi from the Android component's Koin scope, forwarding the stored
 * qualifier and parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import api.SpamSettingsApi
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SpamSettingsApiKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Resolution happens on each invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(SpamSettingsApi::class, qualifier, parameters)
}
