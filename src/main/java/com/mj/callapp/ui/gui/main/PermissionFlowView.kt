/*
 * Links permission commands to later permission requests. Each command stores its action, and each
 * request runs the most recently stored one. Both subscriptions go into getDisposables(). Because
 * PublishSubject does not replay, setUpPermissionFlow must run before any events are emitted.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

interface PermissionFlowView {

    fun getDisposables(): CompositeDisposable
    fun onAudioPermissionGranted() {}
    fun getPermissionRequests(): PublishSubject<String>
    fun getPermissionCommands(): PublishSubject<Pair<String, () -> Unit>>

    fun setUpPermissionFlow() {
        // Action of the latest command, run on every permission request
        var whatToDo: () -> Unit = {}
        getPermissionCommands()
            .map {
                // The action is stored even for unsupported permission strings, which are only
                // logged.
                whatToDo = it.second
                when (it.first) {
                    android.Manifest.permission.RECORD_AUDIO -> onAudioPermissionGranted()
                    else -> Timber.e("Unsupported command")

                }
            }
            .subscribe()
            .addTo(getDisposables())
        getPermissionRequests()
            .subscribe {
                // The request's string is ignored, and before any command arrives this is a no-op.
                whatToDo()
            }
            .addTo(getDisposables())
    }
}
