package com.mj.callapp.di

import com.mj.callapp.domain.util.GenericSipCommandExecutor
import com.mj.callapp.ui.gui.chats.messages.MessageConverter
import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The main screen and call screens' definitions that no other module holds: the main screen's
 * view model and the re-registering SIP command runner that outgoing calls use, the
 * chats tab's message mapper.
 */
val mainScreenModule: Module = module {
    single { GenericSipCommandExecutor(get(), get()) }
    factory { MessageConverter() }
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
