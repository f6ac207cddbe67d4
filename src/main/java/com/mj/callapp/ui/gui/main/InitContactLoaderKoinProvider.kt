/*
 * Provides the InitContactLoader by asking the given component's Koin scope for it, passing the
 * stored qualifier and parameter factory, either of which may be null.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.ui.gui.contacts.InitContactLoader
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InitContactLoaderKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Lookup runs once per invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(InitContactLoader::class, qualifier, parameters)
}
