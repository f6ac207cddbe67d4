/*
 * Builds the ContactListViewModel for an activity through Koin when invoked. It collects the
 * activity's ViewModelStore, creation extras and Koin scope, then passes them with the stored
 * qualifier and parameters to resolveViewModel.
 */
package com.mj.callapp.ui.gui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.contacts.list.ContactListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ContactsListViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The opt-in is required because resolveViewModel carries the internal Koin API marker.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // A missing producer, or a producer that returns null, falls back to the activity's
        // default creation extras.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // Because the activity's own ViewModelStore is passed, the instance is bound to that
        // store.
        return resolveViewModel(
            ContactListViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
