package com.mj.callapp.di

import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The main screen and call screens' definitions that no other module holds: the main screen's
 * view model.
 */
val mainScreenModule: Module = module {
    viewModel { MainViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
}
