/*
 * Shows the voicemail list tab and keeps a process-wide suppression flag on VoicemailNotifier in
 * step with whether this tab is visible. When the tab becomes visible through setUserVisibleHint
 * or onResume, it sets the flag, cancels notifier entry 2 and refreshes voicemails. When the tab
 * is hidden or paused, it clears the flag and stops playback. Playback shutdown reads the first
 * player state from a use case and then either releases or pauses the player. The private helpers
 * add their Rx subscriptions to one CompositeDisposable, which onDestroy disposes.
 */
package com.mj.callapp.ui.gui.voicemail

import app.adapter.SoundEnabledChecker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.background.VoicemailNotifier
import com.mj.callapp.databinding.VoicemailListTabBinding
import com.mj.callapp.databinding.VoicemailTabBadgeBinding
import com.mj.callapp.domain.interactor.voicemail.GetVoicemailPlayerStatusUseCase
import com.mj.callapp.domain.interactor.voicemail.IsVoicemailPlayingUseCase
import com.mj.callapp.domain.interactor.voicemail.MarkAllVoicemailAsHeardUseCase
import com.mj.callapp.domain.interactor.voicemail.PauseVoicemailPlayerUseCase
import com.mj.callapp.domain.interactor.voicemail.ReleaseVoicemailPlayerUseCase
import com.mj.callapp.domain.util.MediaPlayerState
import com.mj.callapp.ui.gui.dialer.DialerViewModel
import com.mj.callapp.ui.gui.main.ContactsTabFragment
import com.mj.callapp.ui.gui.main.MainViewModel
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import app.notify.Notifier
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import timber.log.Timber

class VoicemailTabFragment : ContactsTabFragment() {

    companion object Factory {
        fun create() = VoicemailTabFragment()
    }

    val audioPlayer: SoundEnabledChecker by inject()
    val badgeCounter: Notifier by inject()
    private val refreshController: VoicemailActions by inject()
    private val listInteractor: MarkAllVoicemailAsHeardUseCase by inject()
    private val playbackInteractor: IsVoicemailPlayingUseCase by inject()
    private val stopInteractor: PauseVoicemailPlayerUseCase by inject()
    private val mediaInteractor: ReleaseVoicemailPlayerUseCase by inject()
    private val loudspeakerInteractor: GetVoicemailPlayerStatusUseCase by inject()
    /**
     * When false, disableLoudspeaker returns without touching the player.
     */
    private var shouldDisableLoudspeaker = true
    /**
     * Starts true and is handed to refreshController.bindFab in onCreateView.
     */
    val visibilityState = ObservableBoolean(true)

    override fun getLayoutId(): Int {
        return R.drawable.voicemail_selector_24dp
    }

    override val screenName: String get() {
        return "voicemail"
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup, mainViewModel: MainViewModel): View? {
        val tabBinding: VoicemailTabBadgeBinding =
                DataBindingUtil.inflate(inflater, R.layout.voicemail_tab_badge, parent, false)
        // The badge view binds to the shared MainViewModel, not to this tab's VoicemailViewModel.
        tabBinding.viewModel = mainViewModel
        return tabBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is shared with the hosting activity
        val viewModel: VoicemailViewModel = getViewModel(null, { requireActivity() })
        val adapter = VoicemailAdapter()
        return DataBindingUtil.inflate<VoicemailListTabBinding>(
                inflater, R.layout.voicemail_list_tab_fragment, container, false).also {
            it.viewModel = viewModel
            it.presenter = this
            it.recyclerView.adapter = adapter
            // When getUserVisibleHint() holds, every list update marks all voicemails as heard before the adapter
            // is given the new list.
            viewModel.voicemails.observe(viewLifecycleOwner) {
                if (this.getUserVisibleHint()) {
                    listInteractor.execute()
                            .subscribe()
                }
                adapter.setVoicemails(it)
            }
            it.recyclerView.emptyView = it.container
            refreshController.bindFab(visibilityState)
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // After disposal the composite disposes any subscription added to it at once, so helper
        // calls made later have no lasting effect.
        disposables.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the foreground always lifts suppression, even when another tab was the visible
        // one.
        VoicemailNotifier.isSuppressed = false
        disableLoudspeaker()
        // Also resets the dialer's call flag and closes its progress dialog, both held statically
        // on DialerViewModel.
        if (DialerViewModel.isCallInProgress) {
            DialerViewModel.isCallInProgress = false
            DialerViewModel.progressDialog.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a resumed tab that is visible to the user claims suppression, and a hidden one
        // leaves the flag as it was.
        if (getUserVisibleHint()) {
            VoicemailNotifier.isSuppressed = true
            badgeCounter.cancelById(2)
            refreshController.refreshVoicemails()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Timber.d("setUserVisibleHint == $isVisibleToUser")
        // Every hint change writes the flag, so the most recent hint decides its value.
        VoicemailNotifier.isSuppressed = isVisibleToUser

        if (isVisibleToUser) {
            badgeCounter.cancelById(2)
            refreshController.refreshVoicemails()
        } else {
            // The player helpers run only once a view exists, because the hint can arrive before
            // onCreateView.
            if (view != null) {
                disableLoudspeaker()
                pauseMediaPlayback()
            }
            // The controller is released whether or not a view exists.
            refreshController.release()
        }
    }

    private fun disableLoudspeaker() {
        if (!shouldDisableLoudspeaker) return
        // Takes only the first playing status and releases the player if it is true; otherwise it
        // completes at once. For example, a first emission of true runs mediaInteractor.execute().
        playbackInteractor.execute()
                .take(1)
                .flatMapCompletable {
                    if (it) {
                        mediaInteractor.execute()
                    } else {
                        Completable.complete()
                    }
                }
                .subscribe()
                .addTo(disposables)
    }

    private fun pauseMediaPlayback() {
        // If the status stream completes without items, firstOrError turns that into an error,
        // which the handler below logs.
        loudspeakerInteractor.execute()
                .firstOrError()
                .flatMapCompletable {
                    // Pauses only for LOADING, BUFFERING or STARTED; any other state completes
                    // without calling stopInteractor.
                    if (listOf(
                                    MediaPlayerState.LOADING,
                                    MediaPlayerState.BUFFERING,
                                    MediaPlayerState.STARTED)
                            .contains(it)) {
                        stopInteractor.execute()
                    } else {
                        Completable.complete()
                    }
                }.subscribe({}, { e: Throwable? ->
                    Timber.e(e)
                })
                .addTo(disposables)
    }

    /**
     * Declared last but initialised during construction, before any lifecycle method can use it.
     */
    private val disposables = CompositeDisposable()

}
