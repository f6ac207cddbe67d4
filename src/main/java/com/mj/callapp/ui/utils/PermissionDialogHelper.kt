/*
 * Shows permission rationale dialogs and opens the app's page in system settings. A per-instance
 * denial counter links the parts. exitIfRepeatedDenial increments it and ends the process on its
 * second call since the last reset, resetDenialCount clears it, and showInitialPermissionRationale
 * uses it to pick the first or second message. The alert-style rationale passes OK to a
 * PermissionRequestHandle. The layout-based audio and Bluetooth dialogs run a callback instead,
 * and their "WithSettings" variants point that callback at the settings page.
 */
package com.mj.callapp.ui.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import com.ralretra.mobile.R
import com.mj.callapp.ui.view.SingleSelectDialog
import androidx.annotation.StringRes
import permissions.PermissionRequestHandle
import kotlin.system.exitProcess

class PermissionDialogHelper {

    /**
     * Holds the number of denials since the last reset. A value of 0 selects the first initial
     * rationale text, and any other value selects the second.
     */
    private var mDenyRequestCount = 0

    private fun buildRationaleDialog(
        activity: Activity,
        message: String,
        request: PermissionRequestHandle?
    ): AlertDialog {
        // The dialog can't be cancelled, so OK is the only way out. OK calls proceed on the handle
        // when one is given; with a null handle it only closes the dialog.
        val builder = AlertDialog.Builder(ContextThemeWrapper(activity, R.style.PermissionRationaleAlertDialog))
            .setPositiveButton(android.R.string.ok) { _, _ -> request?.proceed() }
            .setCancelable(false)
            .setMessage(message)


        val inflater = activity.layoutInflater
        // The message view and the buttons are looked up after show(), because the dialog creates
        // its views only when it is shown.
        val dialog = builder.show()
        val messageView = dialog.findViewById<TextView>(android.R.id.message)!!
        messageView.gravity = Gravity.CENTER

        // Manually add padding
        val horizontalPadding = activity.resources.getDimension(R.dimen.alert_dialog_padding_left_right).toInt()
        val verticalPadding = activity.resources.getDimension(R.dimen.alert_dialog_padding_top_bottom).toInt()
        messageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        // Add a line below the message
        val parent = messageView.parent as LinearLayout
        // The line is inflated without attaching, then appended to the message's parent, so it
        // sits below the message.
        parent.addView(inflater.inflate(R.layout.alert_dialog_line, parent, false))

        // Full width button
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // The cast expects the button to sit in a LinearLayout. MATCH_PARENT stretches the button
        // across the dialog's width.
        val params = button.layoutParams as LinearLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        button.layoutParams = params

        return dialog
    }

    private fun openAppSettings(activity: Activity) {
        // A "package" URI built from this app's package name makes the settings action open this
        // app's details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
                "package",
                activity.packageName, null
            )
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    fun exitIfRepeatedDenial() {
        // The pre-increment means the first call moves the count from 0 to 1 and returns. The
        // second call makes it 2, which is over 1, so the process exits with status 0.
        if (++mDenyRequestCount > 1) {
            exitProcess(0)
        }
    }

    fun resetDenialCount() {
        mDenyRequestCount = 0
    }

    fun openSettings(activity: Activity) {
        openAppSettings(activity)
    }

    fun showPermissionRationaleDialog(activity: Activity, onProceed: () -> Unit) {
        val dialog = SingleSelectDialog.Builder(activity)
        dialog.setLayout(R.layout.audio_permission_rationale_dialog)
        // The dialog fills the screen, and the proceed button in the layout runs the callback.
        dialog.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.addButtonListener(R.id.proceed) { onProceed() }
        dialog.build().show()
    }

    fun showPermissionRationaleWithSettings(activity: Activity) {
        // Here proceeding opens the app's settings page instead of asking for the permission
        // again.
        showPermissionRationaleDialog(activity, {
            openAppSettings(activity)
        })
    }

    fun showBluetoothRationaleDialog(activity: Activity, onProceed: () -> Unit) {
        val dialog = SingleSelectDialog.Builder(activity)
        dialog.setLayout(R.layout.bluetooth_connect_permission_rationale_dialog)
        dialog.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog.addButtonListener(R.id.proceed) { onProceed() }
        dialog.build().show()
    }

    fun showBluetoothRationaleWithSettings(activity: Activity) {
        showBluetoothRationaleDialog(activity, {
            openAppSettings(activity)
        })
    }

    fun showRationaleDialog(
        activity: Activity,
        @StringRes messageResId: Int,
        request: PermissionRequestHandle
    ): AlertDialog {
        // Resolves the string resource and returns the dialog already shown, so the caller can
        // keep or dismiss it.
        return buildRationaleDialog(activity, activity.getString(messageResId), request)
    }

    fun showInitialPermissionRationale(activity: Activity, request: PermissionRequestHandle) {
        // Worked example: after one call to exitIfRepeatedDenial the count is 1, so the second
        // rationale text is shown until resetDenialCount runs.
        if (mDenyRequestCount == 0) {
            showRationaleDialog(activity, R.string.initial_permissions_rationale_1, request)
        } else {
            showRationaleDialog(activity, R.string.initial_permissions_rationale_2, request)
        }
    }
}
