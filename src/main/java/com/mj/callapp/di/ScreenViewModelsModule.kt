/*
 * Each viewModel definition builds its view model the first time a screen asks for it, and the
 * owner's ViewModelStore then keeps that instance for later lookups. Each get() is resolved from
 * the constructor parameter's type when the instance is built, so a type with no definition fails
 * only then, not at startup. Definitions with a lambda parameter list take their values
 * positionally from parametersOf at the lookup site.
 */
package com.mj.callapp.di

import com.mj.callapp.ui.gui.chats.ChatListViewModel
import com.mj.callapp.ui.gui.chats.messages.MessageListViewModel
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import com.mj.callapp.ui.gui.contacts.details.ContactDetailsViewModel
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.SendLogsViewModel
import com.mj.callapp.ui.gui.orderprocessing.OrderProcessingViewModel
import com.mj.callapp.ui.gui.recentdetails.RecentCallDetailsViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel
import com.mj.callapp.ui.gui.recents.BlockedNumbersViewModel2
import com.mj.callapp.ui.gui.signin.SignInViewModel
import com.mj.callapp.domain.interactor.authorization.RegisterEmailUseCase
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel
import com.mj.callapp.ui.gui.call.incoming.IncomingCallViewModel
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The view models that screens look up through Koin and that no other module defines. Each get()
 * resolves by the constructor parameter's type when the screen asks for its view model.
 */
val screenViewModelsModule: Module = module {
    viewModel { SendLogsViewModel(get(), get(), get(), get()) }
    // Because get() infers its type from the parameter position, reordering constructor parameters
    // needs no change here, but adding or removing one needs a matching get().
    viewModel { ContactListViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // contactId must be supplied with parametersOf when the screen resolves this view model, and
    // it goes in as the second constructor argument.
    viewModel { (contactId: String) -> ContactDetailsViewModel(get(), contactId, get(), get(), get(), get(), get(), get()) }
    viewModel { DialerViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { RecentCallDetailsViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { OrderProcessingViewModel(get(), get(), get()) }
    viewModel { BlockedNumbersViewModel(get()) }
    viewModel { BlockedNumbersViewModel2(get()) }
    viewModel { SignInViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ChatListViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The did passed in parametersOf becomes the first constructor argument; everything after it
    // is resolved by type.
    viewModel { (did: String) -> MessageListViewModel(did, get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // Unlike the view models, a factory builds a new RegisterEmailUseCase on every get.
    factory { RegisterEmailUseCase(get()) }
    viewModel { ForgotPasswordViewModel(get(), get()) }
    // The caller must pass exactly four values to parametersOf, in this order: the number model,
    // then three strings for callId, shaken and callerId. The three strings are matched by
    // position, so swapping them at the call site still compiles but assigns the wrong values.
    viewModel { (number: ContactPhoneNumberUiModel, callId: String, shaken: String, callerId: String) ->
        IncomingCallViewModel(number, callId, shaken, callerId, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
