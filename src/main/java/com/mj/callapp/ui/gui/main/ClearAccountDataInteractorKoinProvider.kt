/*
 * Looks up the ClearAccountDataInteractor in the Koin scope of the given Android component, using
 * the stored qualifier and, if present, the lazy parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.ClearAccountDataInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ClearAccountDataInteractorKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * The qualifier and parameters may be null.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(ClearAccountDataInteractor::class, qualifier, parameters)
}
