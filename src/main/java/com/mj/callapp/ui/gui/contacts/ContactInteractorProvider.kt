/*
 * Resolves a ClearLocalContacts instance from the Koin scope tied to the given component on every
 * invoke, passing the optional qualifier and parameter factory straight through to Koin's lookup.
 */
package com.mj.callapp.ui.gui.contacts

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.contacts.ClearLocalContacts
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactInteractorProvider(
    private val fragment: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ClearLocalContacts {
    override fun invoke(): ClearLocalContacts =
        fragment.getKoinScope().get(ClearLocalContacts::class, qualifier, parameters)
}
