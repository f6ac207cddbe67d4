/*
 * Each invoke looks up a FindContactsByNumbers use case in the Koin scope of the given component,
 * forwarding the optional qualifier and parameter factory unchanged to that lookup.
 */
package com.mj.callapp.ui.gui.contacts

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.contacts.FindContactsByNumbers
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactUseCaseProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> FindContactsByNumbers {
    override fun invoke(): FindContactsByNumbers =
        fragment.getKoinScope().get(FindContactsByNumbers::class, qualifier, parameters)
}
