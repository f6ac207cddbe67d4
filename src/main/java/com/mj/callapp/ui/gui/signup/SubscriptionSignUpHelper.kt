/*
 * Declares four integer state codes, a shared result LiveData, and a subscription preparation
 * entry point that takes sign-up parameters, a use case and a billing client.
 */
package com.mj.callapp.ui.gui.signup

import androidx.lifecycle.MutableLiveData
import app.sip.SignUpParams
import com.ralretra.mjreactiveplaybilling.ReactivePlayBilling
import com.mj.callapp.domain.interactor.authorization.SignUpWithAccountUseCase

const val STATE_0 = 0
const val STATE_1 =  1
const val STATE_2 = 2
const val STATE_3 =  3

/**
 * One instance per process, holding no value until one is set.
 */
var resultLiveData: MutableLiveData<Int> = MutableLiveData()

fun prepareSubscriptions(
        signUpParams: SignUpParams,
        getSubscriptionsListUseCase: SignUpWithAccountUseCase,
        reactiveBilling: ReactivePlayBilling
) { }
