/*
 * Collects the ten screen view model definitions into one Koin module declaration, which
 * ViewModelModule passes to module().
 */
package com.mj.callapp.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

internal object MainUiFactoriesModule {
    /**
     * A Module receiver lambda, so it can go straight to module(); each run applies defineModule
     * to the receiving module.
     */
    val instance: Module.() -> Unit = { defineModule(this) }

    private fun defineModule(module: Module) {
        with(module) {
            // viewModel infers the registered type from each definition's return type, so each
            // line adds one view model type.
            viewModel(definition = VoicemailViewModelDefinition.instance)
            viewModel(definition = CallViewModelDefinition.instance)
            viewModel(definition = SelectSubscriptionViewModelDefinition.instance)
            viewModel(definition = ContactEditViewModelDefinition.instance)
            viewModel(definition = RecentHistoryViewModelDefinition.instance)
            viewModel(definition = DisabledAccountViewModelDefinition.instance)
            viewModel(definition = FeedbackViewModelDefinition.instance)
            viewModel(definition = RecentsViewModelDefinition.instance)
            viewModel(definition = AgreementViewModelDefinition.instance)
            viewModel(definition = CreateNewMessageViewModelDefinition.instance)
        }
    }
}
