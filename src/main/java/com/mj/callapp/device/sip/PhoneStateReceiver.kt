/*
 * Listens for phone-state broadcasts and records in shared preferences whether a cellular call is
 * active. onReceive maps the EXTRA_STATE string to a TelephonyManager call-state code,
 * handleCallState turns that code into a boolean, and saveCellularCallState writes it under
 * isCellularCall in the CellularCall preferences.
 */
package com.mj.callapp.device.sip

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import timber.log.Timber

class PhoneStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        Timber.d("onReceive(): intent.action: ${intent?.action}")
        if (intent?.action != TelephonyManager.ACTION_PHONE_STATE_CHANGED) {
            return
        }
        // A missing extra or an unknown state becomes -1, which matches no branch in
        // handleCallState, so nothing is written.
        val state = intent.extras?.getString(TelephonyManager.EXTRA_STATE) ?: ""
        val code = when (state) {
            TelephonyManager.EXTRA_STATE_IDLE -> TelephonyManager.CALL_STATE_IDLE
            TelephonyManager.EXTRA_STATE_RINGING -> TelephonyManager.CALL_STATE_RINGING
            TelephonyManager.EXTRA_STATE_OFFHOOK -> TelephonyManager.CALL_STATE_OFFHOOK
            else -> -1
        }
        handleCallState(context, code)
    }

    private fun handleCallState(context: Context, state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_IDLE -> {
                Timber.d("call state is idle")
                saveCellularCallState(false, context)
            }
            TelephonyManager.CALL_STATE_OFFHOOK -> {
                Timber.d("call state is offhook")
                saveCellularCallState(true, context)
            }
            // Ringing counts as a cellular call, so both ringing and offhook store true; only idle
            // stores false.
            TelephonyManager.CALL_STATE_RINGING -> {
                Timber.d("call state is ringing")
                saveCellularCallState(true, context)
            }
        }
    }

    /**
     * MODE_MULTI_PROCESS is deprecated, hence the suppression; apply() saves asynchronously
     * without reporting failure.
     */
    @Suppress("DEPRECATION")
    private fun saveCellularCallState(isCellularCall: Boolean, context: Context) {
        val pref = context.getSharedPreferences("CellularCall", Context.MODE_MULTI_PROCESS)
        val editor = pref.edit()
        editor.putBoolean("isCellularCall", isCellularCall).apply()
    }
}
