/*
 * Registers Koin view model factories, so screens can obtain these view models with their
 * constructor arguments resolved by the container.
 */
import com.mj.callapp.ui.gui.forgot.ForgotPasswordViewModel
import com.mj.callapp.ui.gui.settings.CallSettingsViewModel
import com.mj.callapp.ui.gui.settings.Edit911AddressViewModel
import com.mj.callapp.ui.gui.settings.Settings911ViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module {

    viewModel { ForgotPasswordViewModel( get(), get() ) }
    viewModel { Settings911ViewModel( get(), get() ) }
    // Takes no constructor arguments, so it resolves nothing.
    viewModel { Edit911AddressViewModel()  }
    // Koin resolves each of the fourteen get() calls by parameter type when the view model is
    // created.
    viewModel { CallSettingsViewModel( get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get() ) }

}
