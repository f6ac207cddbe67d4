/*
 * Mapping step that posts the number's PID to the view model's address event and logs two fields.
 * It then pairs the number info with the account data fixed at construction.
 */
package com.mj.callapp.ui.gui.main

import app.sip.AccountData
import app.telephony.PhoneNumberInfo
import timber.log.Timber

internal class DidInformationMapper(
    private val viewModel: MainViewModel,
    private val accountData: AccountData
) : (PhoneNumberInfo) -> kotlin.Pair<PhoneNumberInfo, AccountData> by {
    viewModel.addressUpdatedEvent.postValue(it.PID)
    Timber.d("set911Address: accountDataModel.token: ${it.e911}")

    Timber.d("fcmPushID MainViewModel: ${it.PID}")
    it to accountData
}
