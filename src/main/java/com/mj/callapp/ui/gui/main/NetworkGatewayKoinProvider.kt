/*
 * Resolves the NetworkGateway from the component's Koin scope whenever invoked, forwarding the
 * stored qualifier and the optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import network.NetworkGateway
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class NetworkGatewayKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * Qualifier and parameters may be null.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(NetworkGateway::class, qualifier, parameters)
}
