/*
 * Provides the VoicemailBadgeRule by resolving it from the given component's Koin scope with the
 * stored qualifier and the optional parameter factory.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.ui.gui.voicemail.VoicemailBadgeRule
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class VoicemailBadgeRuleKoinProvider(
	private val scope: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Any?> {

	/**
	 * The scope is looked up again on every call.
	 */
	override fun invoke(): Any? =
		scope.getKoinScope().get(VoicemailBadgeRule::class, qualifier, parameters)
}
