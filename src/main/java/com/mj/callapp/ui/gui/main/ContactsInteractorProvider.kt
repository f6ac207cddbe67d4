/*
 * Each call to invoke resolves PullRemoteContacts from the Koin scope taken from the wrapped
 * component and returns it as Any?, forwarding the stored qualifier and parameters unchanged.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.contacts.PullRemoteContacts
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactsInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(PullRemoteContacts::class, qualifier, parameters)
}
