/*
 * Resolves MainViewModel from Koin for a fragment and keeps it in the ViewModelStore that the
 * owner producer supplies, so the instance lives as long as that store.
 */
package com.mj.callapp.ui.gui.chats

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.mj.callapp.ui.gui.main.MainViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ChatListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelOwnerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * The producers run on each call, not at construction. Extras fall back to the fragment's
     * default creation extras when no extras producer is given, and the fragment's Koin scope
     * supplies the dependencies. The opt-in is needed because resolveViewModel is marked
     * KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        viewModelOwnerProducer().viewModelStore.let { viewModelStore ->
            resolveViewModel(
                vmClass = MainViewModel::class,
                qualifier = qualifier,
                viewModelStore = viewModelStore,
                extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
                scope = fragment.getKoinScope(),
                parameters = parameters
            )
        }
}
