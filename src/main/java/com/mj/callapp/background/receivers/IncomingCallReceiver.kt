/*
 * Opens the incoming-call screen from a broadcast. It reads the call id, number, SHAKEN result and
 * caller name extras. The number is wrapped with ContactPhoneNumberUiModel.fromIncomingNumber, and
 * IncomingCallActivity is opened as a new task. Each extra must be present, since a missing one
 * makes its !! throw.
 */
package com.mj.callapp.background.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mj.callapp.ui.gui.call.incoming.IncomingCallActivity
import com.mj.callapp.ui.model.ContactPhoneNumberUiModel

class IncomingCallReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context, intent: Intent) {
        val callId = intent.getStringExtra("incoming.call.id")!!
        val rpn = intent.getStringExtra("incoming.call.number")!!
        val shakenResult = intent.getStringExtra("incoming.call.shaken.result")!!
        val callerName = intent.getStringExtra("incoming.call.caller_name")!!


        IncomingCallActivity.openAsNewTask(context, ContactPhoneNumberUiModel.fromIncomingNumber(rpn),
                callId = callId, shakenResult = shakenResult, callerId = callerName)

    }
}
