/*
 * Shows the ongoing-call screen and keeps one icon in step with the current audio route.
 * onCreateView inflates the layout and binds it to the OngoingCallViewModel held in the activity's
 * store. onViewCreated runs after it and subscribes to AudioEventSource. For each route emitted,
 * it swaps the muteIcon image on the main thread. The subscription is cleared with the view, so
 * later events do not reach a binding whose view is gone.
 */
package com.mj.callapp.ui.gui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralretra.mobile.R
import com.mj.callapp.addTo
import com.mj.callapp.databinding.CallFragmentBinding
import com.mj.callapp.domain.util.AudioRouter
import com.mj.callapp.ui.gui.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.resolveViewModel
import timber.log.Timber
import app.adapter.AudioEventSource

class CallFragment : BaseFragment() {

    /**
     * Holds the audio-route subscription made in onViewCreated; onDestroyView clears it after
     * super.onDestroyView().
     */
    private val disposables = CompositeDisposable()

    /**
     * Resolved lazily through Koin on first access, which happens in onViewCreated.
     */
    private val voiceSourceUseCase: AudioEventSource by inject()

    private lateinit var binding: CallFragmentBinding

    companion object CallFragmentFactory {
        fun newInstance() = CallFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Relies on onCreateView having already set binding and its viewModel; the !! on viewModel
        // throws if it is still null.
        voiceSourceUseCase.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { logDisposed() }
            .subscribe { source ->
                Timber.d("source: ${source.name}")
                when (source) {
                    AudioRouter.AudioRoute.EAR_PIECE, AudioRouter.AudioRoute.LOUD_SPEAKER -> {
                        // For earpiece and loudspeaker, the icon follows the isSpeakerOn flag as
                        // read when the event arrives: black when true, gray when false.
                        if (binding.viewModel!!.isSpeakerOn.get()) {
                            binding.muteIcon.setImageResource(R.drawable.ic_speaker_black_24dp)
                        }
                        else {
                            binding.muteIcon.setImageResource(R.drawable.ic_speaker_gray_24dp)
                        }
                    }
                    // Bluetooth SCO always shows the gray Bluetooth icon; any other route leaves
                    // the current image as it is.
                    AudioRouter.AudioRoute.BLUETOOTH_SCO -> binding.muteIcon.setImageResource(R.drawable.ic_bluetooth_audio_gray_24dp)
                    else -> {}
                }
            }.addTo(disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // the view model lives in the activity's store, so it is shared with the other call screens
        val viewModel = resolveViewModel(
            OngoingCallViewModel::class,
            requireActivity().viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = getKoinScope(),
            parameters = null
        )
        binding = DataBindingUtil.inflate(inflater, R.layout.call_fragment, container, false)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    private fun logDisposed() {
        Timber.w("trackVoiceSourceUseCase was disposed")
    }
}
