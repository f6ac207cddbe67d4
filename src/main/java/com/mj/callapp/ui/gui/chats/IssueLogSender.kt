/*
 * Builds a plain-text SMS failure report from the credentials, the view model's labels and the
 * server code. It then sends the report through the view model with the login and password.
 */
package com.mj.callapp.ui.gui.chats

import app.sip.Credentials
import timber.log.Timber

private class IssueLogSender(
    private val subIssue: String,
    private val viewModel: ChatListViewModel,
    private val serverCode: Int
) : Function1<Credentials, Unit> {
    override fun invoke(credentials: Credentials) {
        // Any exception while building or sending the report is only logged at debug level, and
        // the report is dropped.
        try {
            val issueDesc = "Issue: CA SMS Failure\n" +
                "SubIssue: $subIssue\n" +
                "Email: ${credentials.login}\n" +
                "Identity: ${viewModel.subtitleLabel.get()}\n" +
                "TZ: ${viewModel.getTimeZoneLabel()}\n" +
                "Server Code: $serverCode"
            Timber.d("sendLog: issueDesc $issueDesc")
            viewModel.sendReportFor(issueDesc, credentials.login, credentials.password)
        } catch (e: Exception) {
            Timber.d("getIssueDescription exception ${e.message}")
        }
    }
}
