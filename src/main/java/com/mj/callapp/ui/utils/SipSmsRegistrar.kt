/*
 * Turns incoming SMS notifications into SIP registrations that use the current push token. Callers
 * feed each SMS and its timestamp through onSmsReceived into a subject. The init pipeline merges a
 * leading throttle and a trailing debounce over SMS_TIMEOUT_MS, so one burst of messages triggers
 * at most a few registrations. The pipeline then calls registerToSip, which shows a toast if the
 * registration fails.
 */
package com.mj.callapp.ui.utils

import android.content.Context
import android.widget.Toast
import com.ralretra.mobile.R
import com.mj.callapp.domain.interactor.sip.RegisterSipWithTokenInteractor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import push.GetPushTokenUseCase
import app.push.SmsDescription
import timber.log.Timber
import java.util.concurrent.TimeUnit

class SipSmsRegistrar(
    val context: Context,
    private val registerSipForSmsUseCase: RegisterSipWithTokenInteractor,
    private val getPushTokenUseCase: GetPushTokenUseCase
) {

    private val smsSubject = PublishSubject.create<Pair<SmsDescription, String>>()

    init {
        // Holds when the last registration was triggered; the throttled branch drops any emission
        // that comes within SMS_TIMEOUT_MS of it.
        var afterSmsTimestamp = 0L
        // A single SMS at t=0 passes throttleFirst and registers at once; debounce emits the same
        // pair at t=5000, and distinctUntilChanged drops it. SMS at t=0 and t=2000 register at 0
        // and again at 7000.
        Observable.merge(
            smsSubject.debounce(
                SMS_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.io()
            ),
            smsSubject.throttleFirst(
                SMS_TIMEOUT_MS, TimeUnit.MILLISECONDS, Schedulers.io()
            )
                .filter { System.currentTimeMillis() - afterSmsTimestamp > SMS_TIMEOUT_MS }
        ).distinctUntilChanged()
            .subscribe {
                //do not retry immediately again
                afterSmsTimestamp = System.currentTimeMillis()
                registerToSip()
            }
    }

    private fun registerToSip() {
        Timber.d("Registering to SIP for sms")
        // Fetching and registering run on io, while the result and error handlers run on the main
        // thread, where the toast can be shown.
        getPushTokenUseCase.execute()
            .flatMap { token -> registerSipForSmsUseCase.execute(token, "") }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { result ->
                    Timber.d("Register to SIP result: $result")
                }, { e ->
                    Timber.e(e, "Couldn't register to SIP")
                    context.let {
                        Toast.makeText(it, R.string.problems_connecting_to_server, Toast.LENGTH_LONG).show()
                    }
                }
            )
    }

    fun onSmsReceived(sms: SmsDescription, timestamp: String) {
        smsSubject.onNext(sms to timestamp)
    }
}
