/*
 * Supplies the ContactListViewModel for a fragment, doing all lookup only when invoked, so the
 * owner and extras are read at that moment rather than at construction.
 */
package com.mj.callapp.ui.gui.contacts

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContactListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProvider: () -> ViewModelStoreOwner,
    private val extrasProvider: (() -> CreationExtras)?,
    private val parametersProvider: (() -> ParametersHolder)?
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val owner = ownerProvider()
        val store = owner.viewModelStore
        // Without an extrasProvider the fragment's default creation extras are used.
        val extras = extrasProvider?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The view model goes into the owner's store, with a null key so Koin derives the key
        // itself, and is resolved within the fragment's Koin scope.
        return resolveViewModel(ContactListViewModel::class, store, null, extras, qualifier, fragment.getKoinScope(), parametersProvider)
    }
}
