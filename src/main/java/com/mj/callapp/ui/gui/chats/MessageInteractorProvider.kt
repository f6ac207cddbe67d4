/*
 * Resolves GetMessagesUseCase from the component's Koin scope on each call, using the given
 * qualifier and optional parameters. The result is typed as Any, so callers must cast it.
 */
package com.mj.callapp.ui.gui.chats

import android.content.ComponentCallbacks
import com.mj.callapp.domain.interactor.message.GetMessagesUseCase
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class MessageInteractorProvider(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any {
    override fun invoke(): Any =
        component.getKoinScope().get(GetMessagesUseCase::class, qualifier, parameters)
}
