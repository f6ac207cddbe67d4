/*
 * Resolves ResetContacts from the Koin scope of the given Android component, forwarding the stored
 * qualifier and optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.contacts.ResetContacts
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ResetContactsKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Each invoke performs a fresh scope lookup.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(ResetContacts::class, qualifier, parameters)
}
