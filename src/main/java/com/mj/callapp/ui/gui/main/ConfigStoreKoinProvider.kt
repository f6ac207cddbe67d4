/*
 * Resolves the ConfigStore from the component's Koin scope on demand, forwarding the stored
 * qualifier and optional parameter factory unchanged.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import config.ConfigStore
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfigStoreKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Scope lookup happens on each invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(ConfigStore::class, qualifier, parameters)
}
