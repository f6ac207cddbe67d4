/*
 * Supplies the ObserveCredentialsPresenceUseCase by resolving it from the Koin scope bound to the
 * given Android component, with the stored qualifier and optional lazy parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.ObserveCredentialsPresenceUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ObserveCredentialsPresenceUseCaseKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * The scope is fetched again on every invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(ObserveCredentialsPresenceUseCase::class, qualifier, parameters)
}
