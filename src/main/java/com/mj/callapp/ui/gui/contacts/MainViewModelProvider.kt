/*
 * Lazily provides MainViewModel: each invoke asks ownerProvider for the store owner, so whichever
 * owner the caller supplies decides where the instance is kept.
 */
package com.mj.callapp.ui.gui.contacts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProvider()
        val store = owner.viewModelStore
        // Caller-supplied extras take priority; with no extrasProvider the fragment defaults
        // apply.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Koin resolves the view model into that store with a null key and the fragment's scope.
        return resolveViewModel(MainViewModel::class, store, null, extras, qualifier, fragment.getKoinScope(), parametersProvider)
    }
}
