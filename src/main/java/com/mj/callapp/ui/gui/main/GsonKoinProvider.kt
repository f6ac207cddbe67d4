/*
 * Fetches the Gson instance from the Koin scope of an Android component, using the stored
 * qualifier and optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.google.gson.Gson
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class GsonKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Resolution happens on each invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(Gson::class, qualifier, parameters)
}
