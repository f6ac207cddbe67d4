/*
 * Builds a ContactEditViewModel from two caller-supplied parameters, the contact and a pending
 * action, plus the application and the contact update, delete and avatar use cases taken from the
 * Koin scope.
 */
package com.mj.callapp.di

import android.app.Application
import app.contacts.PendingAction
import com.mj.callapp.domain.interactor.contacts.ContactAvatarEditUseCase
import com.mj.callapp.domain.interactor.contacts.ContactDeleteUseCase
import com.mj.callapp.domain.interactor.contacts.ContactUpdateUseCase
import com.mj.callapp.ui.gui.contacts.edit.ContactEditViewModel
import com.mj.callapp.ui.model.ContactUiModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ContactEditViewModelDefinition : (Scope, ParametersHolder) -> ContactEditViewModel {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ContactEditViewModel {
        // Parameters are read by position, so the caller must pass the ContactUiModel first and
        // the PendingAction second, or these typed lookups will not match.
        val contact = parametersHolder.component1<ContactUiModel>()
        val pendingAction = parametersHolder.component2<PendingAction>()
        return ContactEditViewModel(
            scope.get<Application>(),
            contact,
            pendingAction,
            scope.get<ContactUpdateUseCase>(),
            scope.get<ContactDeleteUseCase>(),
            scope.get<ContactAvatarEditUseCase>()
        )
    }

    companion object {
        val instance = ContactEditViewModelDefinition()
    }
}
