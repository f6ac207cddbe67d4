/*
 * Builds the ChatListViewModel for an activity through Koin when invoked. It gathers the
 * activity's ViewModelStore, creation extras and Koin scope, then hands them with the stored
 * qualifier and parameters to resolveViewModel.
 */
package com.mj.callapp.ui.gui.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.chats.ChatListViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChatsViewModelFactory(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    /**
     * The opt-in is needed because resolveViewModel is marked as internal Koin API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val store = activity.viewModelStore
        // If there is no producer, or the producer returns null, the activity's default creation
        // extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()

        // Resolving against the activity's own ViewModelStore ties the instance to that activity's
        // store.
        return resolveViewModel(
            ChatListViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters,
        )
    }
}
