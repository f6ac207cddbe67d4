/*
 * Reacts to connectivity broadcasts by re-registering SIP and re-inviting live calls when the
 * network returns or changes type, and by hanging up unanswered calls and unregistering when it is
 * lost. onReceive first checks for stored credentials synchronously. It then writes the current
 * connection flags into the shared CallState object and compares them with the values left by the
 * previous broadcast to choose a path. initConnectionState seeds that baseline, and the end of
 * each onReceive overwrites CallState.answered for the next broadcast.
 */
package com.mj.callapp.background.receivers

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.calls.usecase.GetRecentCallUseCase
import com.ralretra.mobile.R
import app.datasource.CurrentCallsProvider
import push.GetPushTokenUseCase
import app.sip.CurrentCall
import app.sip.RegistrationStatus
import app.usecase.IsDatabaseSetUseCase
import com.mj.callapp.MainApplication
import com.mj.callapp.domain.interactor.authorization.GetSipCredentialsUseCase
import com.mj.callapp.domain.interactor.sip.RegisterSipInteractor
import com.mj.callapp.domain.interactor.sip.SipCallHangup
import com.mj.callapp.domain.interactor.sip.SipCallStateSource
import com.mj.callapp.domain.interactor.sip.ToggleCallStateInteractor
import com.mj.callapp.domain.interactor.sip.UnregisterSipInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Occurs when the Internet connection changes.
 */
class NetworkChangeReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * Each dependency is resolved lazily through Koin on first access, not when the receiver is
     * constructed.
     */
    private val sipRegistrar: RegisterSipInteractor by inject()
    private val sipUnregistrar: UnregisterSipInteractor by inject()

    private val callRepository: CurrentCallsProvider by inject()
    private val sipCallInteractor: ToggleCallStateInteractor by inject()
    private val callTerminator: SipCallHangup by inject()
    private val tokenRepository: GetPushTokenUseCase by inject()
    private val sipConnectionInteractor: SipCallStateSource by inject()
    private val authorizationInteractor: GetSipCredentialsUseCase by inject()
    private val credentialsRepository: IsDatabaseSetUseCase by inject()

    /**
     * Holds only the subscription for the loss path, so clearing it on a later available broadcast
     * cancels a pending delayed unregister.
     */
    private val disposables = CompositeDisposable()

    private val nipCallUpdater: GetRecentCallUseCase by inject()

    @SuppressLint("CheckResult")
    private fun reRegisterAndReinvite(context: Context) {

        // Reads one registration state. If it is REGISTERED, registration is skipped; otherwise
        // the code fetches a push token and registers with it and an empty second argument on the
        // io scheduler.
        val reInviteCallsCompletable = sipConnectionInteractor.execute()
            .firstOrError()
            .flatMap { state ->
                if (state == RegistrationStatus.REGISTERED) {
                    Timber.d("No need to re-register")
                    Single.just(state)
                } else {
                    Timber.d("In state: $state, doing re-register")

                    val tokenStream = tokenRepository.execute()
                    val registrationStream = tokenStream.flatMap { token ->
                        sipRegistrar.execute(token, "")
                            .subscribeOn(Schedulers.io())
                    }
                    registrationStream
                }
            }
            .flatMap {
                // The state or registration result is dropped here, and only the current call list
                // flows on.
                callRepository.execute()
            }
            .flatMapCompletable { calls ->
                val completable: Completable? = calls
                    .filter {
                        // Only calls in these five states are re-invited. For example, a CONFIRMED
                        // call, a RINGING call and a call in any other state give two toggle
                        // completables, and the third call is skipped.
                        it.state == CurrentCall.CallState.CONFIRMED
                                || it.state == CurrentCall.CallState.CALLING
                                || it.state == CurrentCall.CallState.ON_HOLD
                                || it.state == CurrentCall.CallState.RINGING
                                || it.state == CurrentCall.CallState.INCOMING
                    }
                    .fold(
                        initial = null,
                        operation = { acc: Completable?, call ->
                            if(acc == null) {
                                // The fold starts from null, so the first matching call seeds the
                                // chain and each later call is merged in. All re-invites therefore
                                // run concurrently, each with false as the second argument.
                                sipCallInteractor.execute(call.callId, false)
                            } else {
                                acc.mergeWith(sipCallInteractor.execute(call.callId, false))
                            }
                        }
                    )
                 // With no matching calls the fold stays null, so an already-complete Completable
                 // keeps the chain from failing.
                 completable ?: Completable.complete()
            }


        // A failure at any stage ends only in the error log, with no retry: reading the state, the
        // token, registration, the call list or any single re-invite.
        reInviteCallsCompletable
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Timber.d(".onReceiver: Register/re-invite calls done")

                },
                { error ->
                    Timber.e(error, ".onReceiver: Couldn't register/re-invite calls")
                }
            )
    }

    /**
     * Blocks the calling thread until the database check answers. Any exception counts as no
     * credentials, which makes onReceive return without touching CallState.
     */
    private fun hasCredentials(): Boolean {
        return try {
            credentialsRepository.execute().blockingGet()
        } catch (e: Exception) {
            false
        }
    }


    @SuppressLint("CheckResult")
    private fun updateNipCount() {
        // Chooses one call id: the call from pickActiveOrHeldCall, or else the first in the list.
        // An empty list throws inside flatMapCompletable, so it ends as the logged error rather
        // than a crash.
        callRepository.execute()
            .flatMapCompletable { calls ->
                Timber.i("updateNIPCount call=$calls")
                if (!calls.isNullOrEmpty()) {
                    var call = CurrentCall.pickActiveOrHeldCall(calls)
                    Timber.i("updateNIPCount passed call=$call")
                    // The list is non-empty here, so the first call is the fallback when
                    // pickActiveOrHeldCall gives null.
                    val callId = call?.let{ it.callId } ?: calls[0].callId
                    nipCallUpdater.execute(callId)
                } else {
                    throw IllegalStateException("Cannot updateNIPCount not existing call!")
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i ("Call updateNIPCount sent")
            }, {
                Timber.e(it, "Couldn't updateNIPCount call")
            })
    }

    /**
     * Seeds answered and lastState, so the first onReceive can tell a real change of network from
     * the state already present.
     */
    fun initConnectionState(context: Context) {
        CallState.answered = MainApplication.isNetworkAvailable(context)
        CallState.lastState = MainApplication.getConnectivityType(context)
        Timber.d("Initial PreviousConnectionType ${CallState.lastState}")
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val hasCredentials = hasCredentials()
        Timber.d("MJ: NetworkChange credentials ${hasCredentials}")
        if (!hasCredentials) {
            return
        }

        // onHold takes the mobile flag and outgoing the Wi-Fi flag, and lastCallId receives the
        // name of the current connection type.
        CallState.onHold = MainApplication.isMobileConnected(context)
        CallState.outgoing = MainApplication.isWifiConnected(context)
        Timber.d("NetworkStatus isWifi: ${CallState.outgoing}")
        val isAvailable = MainApplication.isNetworkAvailable(context)
        val connectionType = MainApplication.getConnectivityType(context)
        CallState.lastCallId = MainApplication.connectionTypeName(connectionType)
        Timber.d(".onReceiver: $isAvailable")

        if (isAvailable) {
            // Runs when the previous broadcast saw no network, or when the connectivity type
            // differs from the last type seen while online. A repeated broadcast with the same
            // type and network still available skips this block.
            if (!CallState.answered || connectionType != CallState.lastState)
            {
                updateNipCount()

                Timber.d(".onReceiver: register")

                // Re-register only when switching between Wi-Fi and mobile data
                if (CallState.outgoing && !CallState.onHold|| !CallState.outgoing && CallState.onHold ) {
                        // Registration finishes before reRegisterAndReinvite starts. That method
                        // then reads the state again and registers a second time only if it is not
                        // REGISTERED.
                        val tokenDataStream = tokenRepository.execute()
                        val registrationStream = tokenDataStream.flatMap { tokenData ->
                            sipRegistrar.execute(tokenData, "")
                        }
                        registrationStream.subscribe({
                            reRegisterAndReinvite(context)
                        }, { error ->
                            Timber.e(error, ".onReceiver: Couldn't register after network change")
                        })
                }
                // Updated only inside this branch, so lastState holds the type from the last
                // available broadcast that took this path.
                CallState.lastState = connectionType
            }

            // Runs on every available broadcast, cancelling any loss-path timer or hangups still
            // pending from an earlier drop.
            disposables.clear()
        }
        // Only the change from available to unavailable tears calls down. A second offline
        // broadcast sees answered already false and does nothing.
        if (!isAvailable && CallState.answered) {
            Timber.d(".onReceiver: lost internet no call")

            // The unregister waits ten seconds. If the network returns within that window, the
            // clear on the available path cancels it before it runs.
            val queryStream = Observable.timer(10, TimeUnit.SECONDS)
                .flatMapCompletable {
                    // The timer emits on a worker thread, so the toast is shown on the main looper
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            context,
                            R.string.no_internet_no_call_warning,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    sipUnregistrar.execute()
                }

            // Hangs up only CALLING, INCOMING and RINGING calls, merging them the same way as the
            // re-invites and leaving CONFIRMED and ON_HOLD calls alone. Because mergeWith
            // subscribes both streams at once, these hangups start immediately rather than after
            // the timer.
            val terminateCompletableStream: Completable =
                callRepository.execute()
                    .flatMapCompletable { calls ->
                        val updatedCalls = calls
                            .filter {
                                (it.state == CurrentCall.CallState.CALLING
                                        || it.state == CurrentCall.CallState.INCOMING
                                        || it.state == CurrentCall.CallState.RINGING)
                            }
                            .map { call ->
                                callTerminator.createCompletable(call.callId)
                            }.fold(
                                initial = null,
                                operation = { acc: Completable?, call: Completable ->
                                if(acc == null) {
                                    call
                                } else {
                                    acc.mergeWith(call)
                                }
                            })
                        updatedCalls ?: Completable.complete()
                    }
            disposables.add(
                queryStream.mergeWith(terminateCompletableStream)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            Timber.d(".onReceive: Sip unregister ")
                        },
                        { error ->
                            Timber.e(error, ".onReceive: Error starting SIP unregister")
                        }
                    )
            )
        }
        // Stored last so the next broadcast compares against this one. An early return for missing
        // credentials leaves the previous value in place.
        CallState.answered = isAvailable
    }
}
