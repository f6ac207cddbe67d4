/*
 * Provides the SignUpPhoneNumbersInteractor by resolving it from the Koin scope bound to the given
 * component, using the stored qualifier and optional lazy parameters.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.authorization.SignUpPhoneNumbersInteractor
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SignUpPhoneNumbersInteractorKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * The scope is fetched again on every invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(SignUpPhoneNumbersInteractor::class, qualifier, parameters)
}
