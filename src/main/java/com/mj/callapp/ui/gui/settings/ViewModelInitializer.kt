/*
 * Resolves Edit911AddressViewModel through Koin for use as the initializer of a lazy(). It uses
 * the activity's ViewModelStore, so repeated resolution returns the instance already stored there.
 */
package com.mj.callapp.ui.gui.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ViewModelInitializer(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val function: (() -> CreationExtras)?,
    private val function1: ParametersDefinition?
) : () -> Edit911AddressViewModel {

    override fun invoke(): Edit911AddressViewModel {

        val viewModelStore = activity.viewModelStore

        // A null key selects the default key. Edit911AddressActivity passes null for the
        // qualifier, the extras function and the parameters.
        return resolveViewModel(
            Edit911AddressViewModel::class,
            viewModelStore,
            null,
            function?.invoke() ?: activity.defaultViewModelCreationExtras,
            qualifier,
            activity.getKoinScope(),
            function1
        )
    }
}
