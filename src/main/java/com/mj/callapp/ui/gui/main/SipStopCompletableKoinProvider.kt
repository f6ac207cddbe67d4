/*
 * Supplies the SipStopCompletable by asking the given component's Koin scope for it, forwarding
 * the stored qualifier and optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.sip.SipStopCompletable
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SipStopCompletableKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Lookup runs once per invoke.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(SipStopCompletable::class, qualifier, parameters)
}
