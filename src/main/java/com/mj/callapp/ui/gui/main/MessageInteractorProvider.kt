/*
 * Each call to invoke resolves GetMessagesFromRepoUseCase from the component's Koin scope and
 * returns it as Any?. The qualifier and parameters captured at construction are forwarded every
 * time.
 */
package com.mj.callapp.ui.gui.main

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.message.GetMessagesFromRepoUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MessageInteractorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoinScope()
        .get(GetMessagesFromRepoUseCase::class, qualifier, parameters)
}
