/*
 * Base fragment for a main-screen tab. It sends a screen view to analytics each time the tab
 * becomes visible. While its view exists, it watches the contacts list and calls a registered
 * callback on each emission. Subclasses supply screenName. The view lifecycle owns the
 * subscription: it starts in onViewCreated and ends in onDestroyView.
 */
package com.mj.callapp.ui.gui.main

import android.os.Bundle
import android.view.View
import com.mj.callapp.addTo
import com.mj.callapp.domain.interactor.contacts.ContactsListUseCase
import com.mj.callapp.ui.gui.BaseFragment
import com.mj.callapp.ui.utils.AnalyticsTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import timber.log.Timber

abstract class ContactsTabFragment : BaseFragment(), MainTabContent {

    /**
     * Koin resolves the tracker on first access, and SYNCHRONIZED runs the initializer only once
     * even if threads race.
     */
    private val utilsLazy = inject<AnalyticsTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Null until setContactsChangedListener is called, so emissions before that are logged but
     * reach no callback.
     */
    private var contactsChangedListener: (() -> Unit)? = null
    private val contactsInteractorLazy =
        inject<ContactsListUseCase>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val contactsInteractor: ContactsListUseCase get() = contactsInteractorLazy.value
    private val disposables = CompositeDisposable()

    abstract val screenName: String

    val utils by utilsLazy

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() keeps the container usable when the view is created again
        disposables.clear()
    }

    /**
     * Subscribes again each time the view is created. Emissions move to the main thread so the
     * listener can touch views, and an error is logged and ends observation until the next view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contactsObservable = contactsInteractor.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
        contactsObservable.subscribe({
            Timber.d("Contacts has changed")
            contactsChangedListener?.invoke()
        }, { error ->
            Timber.e(error, "Contacts observation failed")
        }).addTo(disposables)
    }

    /**
     * Only becoming visible triggers trackScreen; becoming hidden just updates the base state.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Timber.d("isAdded $isAdded isVisibleToUser $isVisibleToUser name $screenName")
            utils.trackScreen(screenName)
        }
    }

    /**
     * Replaces any earlier listener because only one is kept.
     */
    fun setContactsChangedListener(listener: () -> Unit) {
        contactsChangedListener = listener
    }
}
