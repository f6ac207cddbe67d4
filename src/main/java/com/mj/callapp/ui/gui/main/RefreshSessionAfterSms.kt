/*
 * Runs once an SMS request has been sent and reloads account data on the main thread. On success,
 * it publishes the account data to the main view model and the drawer. On failure, it restarts the
 * six-minute SMS countdown and redraws the timer. Both paths clear select-all in the chats.
 */
package com.mj.callapp.ui.gui.main

import com.mj.callapp.addTo
import com.mj.callapp.data.util.CountDownPreferences
import com.mj.callapp.ui.gui.chats.ChatListTabFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import phone.describeThrowable
import timber.log.Timber

private class RefreshSessionAfterSms(
    private val activity: MainActivity
) : (String) -> Unit {

    override fun invoke(p1: String) {
        // The subscription is added to the activity's disposables, so it is tied to their
        // disposal. The incoming string is not used.
        activity.accountDataSource.execute()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { accountData ->

                    activity.mainViewModel.pendingLiveData.value = accountData
                    activity.chatsViewModel.selectAllState.value = false
                    activity.mainViewModel.putPersonalDataOnDrawer(accountData)
                },
                { error ->
                    Timber.e("trackAccountDataUseCase error: ${error.describeThrowable()}")


                    // This is the same reset as the refresh-failure handler: 360,000 ms equals the
                    // 360 s wait.
                    CountDownPreferences.apply {
                        millisecondsLeft = 360_000
                        waitSeconds = 360
                    }
                    ChatListTabFragment.getInstance().refreshSmsTimer()

                    activity.chatsViewModel.selectAllState.value = false
                }
            ).addTo(activity.getDisposables())
        // This is logged as soon as the subscription is set up, before any account data arrives.
        Timber.d("MJ: refresh session success after sms request")
    }
}
