/*
 * Sends a log file with an issue description through sendLogsToApiUseCase and returns its
 * completable for the caller to subscribe to.
 */
package com.mj.callapp.ui.gui.chats

import io.reactivex.CompletableSource
import java.io.File
import app.sip.LogData
import timber.log.Timber

internal class SendIssueLogsOnFile(
    private val issue: String,
    private val viewModel: CanadianSmsPurchaseViewModel
) : (File) -> CompletableSource {
    override fun invoke(file: File): CompletableSource {
        Timber.d("ChatListTabVM Sending logs (issue: $issue, file size: ${file.length()} bytes)")
        // The literal "empty" fills the slot that SendSipAliasLogsOnFile fills with the SIP alias.
        return viewModel.sendLogsToApiUseCase.execute(
            LogData(
                file,
                "empty",
                issue
            )
        )
    }
}
