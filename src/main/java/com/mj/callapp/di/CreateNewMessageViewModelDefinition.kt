/*
 * Builds a NewMessageViewModel for Koin from six scope dependencies: account data observation,
 * draft saving, text sending, contact list loading, history clearing and analytics.
 */
package com.mj.callapp.di

import com.mj.callapp.domain.interactor.authorization.ObserveAccountDataUseCase
import com.mj.callapp.domain.interactor.contacts.LoadContactList
import com.mj.callapp.domain.interactor.message.ClearHistoryUseCase
import com.mj.callapp.domain.interactor.message.SaveDraftMessageUseCase
import com.mj.callapp.domain.interactor.message.SendTextMessageUseCase
import com.mj.callapp.ui.gui.chats.messages.createnew.NewMessageViewModel
import com.mj.callapp.ui.utils.AnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CreateNewMessageViewModelDefinition : (Scope, ParametersHolder) -> NewMessageViewModel {
    /**
     * The explicit type on each get ties every argument to its constructor slot, so a reordering
     * that swaps two different types fails to compile; parametersHolder is not read.
     */
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): NewMessageViewModel =
        NewMessageViewModel(
            scope.get<ObserveAccountDataUseCase>(),
            scope.get<SaveDraftMessageUseCase>(),
            scope.get<SendTextMessageUseCase>(),
            scope.get<LoadContactList>(),
            scope.get<ClearHistoryUseCase>(),
            scope.get<AnalyticsTracker>()
        )

    companion object {
        // Created on first access through lazy, not when the companion object loads.
        val instance: CreateNewMessageViewModelDefinition by lazy { CreateNewMessageViewModelDefinition() }
    }
}
